/*
 * For players whose cached role is BLACKSMITH, the experience display gives way to an energy bar,
 * and the enchanting table screen is swapped for BlacksmithEnchantScreen. All three client event
 * handlers check ClientRoleCache.ROLE, so any other role sees vanilla behaviour. The pre-overlay
 * handler cancels experience overlays, the screen handler replaces the screen before it opens, and
 * the post-overlay handler draws the bar after the hotbar from ClientBlacksmithPower.CURRENT and
 * MAX. No state is kept here; each frame reads the shared static caches.
 */
package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.roleplay.rolecraft.role.RoleType;

/**
 * Energie-Leiste für Schmiede:
 * - Cancelt Original-XP nur bei Schmied
 * - Ersetzt den Verzauberungstisch-Screen bei Schmied
 * - Rendert Energiebalken zusätzlich im HUD-Post
 */
@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEnergyHud {

    // XP-Leiste bei Schmied unterdrücken
    @SubscribeEvent
    public static void onOverlayPre(RenderGuiOverlayEvent.Pre e) {
        if (e.getOverlay() == null) return;
        ResourceLocation id = e.getOverlay().id();
        String path = id == null ? null : id.m_135815_();
        // The check is contains, not equals, so every overlay whose path includes "experience" is
        // cancelled for a blacksmith.
        if (path != null && path.contains("experience")) {
            if (ClientRoleCache.ROLE == RoleType.BLACKSMITH) {
                e.setCanceled(true);
            }
        }
    }

    // Standard-Verzauberungstisch auf unser Screen umbiegen (für Schmied)
    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening e) {
        Screen s = e.getScreen();
        // Nur ein Mal wirken: wenn bereits unser Screen, nichts tun
        if (s instanceof BlacksmithEnchantScreen) return;

        // Nur Originale abfangen
        if (!(s instanceof EnchantmentScreen)) return;

        Minecraft mc = Minecraft.m_91087_();
        // Without a local player there is no inventory to pass to the replacement screen, so the
        // original stays.
        if (mc.f_91074_ == null) return;
        if (ClientRoleCache.ROLE != RoleType.BLACKSMITH) return;

        // Beim MenuAccess das Menü holen
        if (s instanceof MenuAccess<?> ma) {
            // Only an EnchantmentMenu can be handed over; any other menu leaves the original
            // screen in place.
            if (ma.m_6262_() instanceof EnchantmentMenu m) {
                // Originaler Titel bleibt erhalten
                e.setNewScreen(new BlacksmithEnchantScreen(m, mc.f_91074_.m_150109_(), s.m_96636_()));
            }
        }
    }

    // Energiebalken zusätzlich nach HOTBAR rendern (ersetzt kein Original, bleibt im Client)
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post e) {
        if (e.getOverlay() == null) return;
        ResourceLocation id = e.getOverlay().id();
        // The path must equal "hotbar" exactly, so the bar is drawn once per frame, right after
        // that one layer.
        if (id == null || !"hotbar".equals(id.m_135815_())) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (ClientRoleCache.ROLE != RoleType.BLACKSMITH) return;

        final int w = mc.m_91268_().m_85445_();
        final int h = mc.m_91268_().m_85446_();
        GuiGraphics g = e.getGuiGraphics();

        // diskrete Position knapp über Hotbar
        int barWidth = 182;
        int barHeight = 6;
        // The bar is centred horizontally: with a scaled width of 427, x = 213 - 91 = 122 and the
        // bar spans 122 to 304, sitting 28 pixels above the bottom edge.
        int x = (w / 2) - (barWidth / 2);
        int y = h - 28;

        int cur = ClientBlacksmithPower.CURRENT;
        int max = ClientBlacksmithPower.MAX;
        // A max of zero or less yields 0 to avoid dividing by zero, and the clamp keeps fill
        // within 0..182. For example, cur 30 and max 120 give 0.25 and fill 45, while cur 150 and
        // max 100 clamp to a full 182.
        float pct = (max <= 0) ? 0f : (float) cur / max;
        pct = Math.max(0f, Math.min(1f, pct));
        int fill = (int) Math.floor(barWidth * pct);

        int colBg   = 0x90000000; // Hintergrund dunkel
        int colFill = 0xFF00C8FF; // Cyan
        int colEdge = 0xFFFFFFFF; // Weißer Rand

        RenderSystem.enableBlend();
        // Hintergrund
        g.m_280509_(x, y, x + barWidth, y + barHeight, colBg);
        // Füllung
        g.m_280509_(x, y, x + fill, y + barHeight, colFill);
        // Rand
        g.m_280656_(x, x + barWidth - 1, y, colEdge);
        g.m_280656_(x, x + barWidth - 1, y + barHeight, colEdge);
        g.m_280315_(x, y, y + barHeight, colEdge);
        g.m_280315_(x + barWidth - 1, y, y + barHeight, colEdge);
        RenderSystem.disableBlend();

        // The label shows the raw cur and max, not the clamped ratio, so it can read 150/100 while
        // the bar is full.
        String txt = "Energia " + cur + "/" + max;
        int tw = mc.f_91062_.m_92895_(txt);
        // The text is centred over the bar, and ty = y - 1 places it over the bar's top edge.
        int tx = x + (barWidth - tw) / 2;
        int ty = y - 1;

        // schwarzer Outline unter weißer Schrift
        int outline = 0xFF000000;
        // Four black copies offset by one pixel in each direction form an outline; the white copy
        // drawn last sits on top.
        g.m_280056_(mc.f_91062_, txt, tx + 1, ty, outline, false);
        g.m_280056_(mc.f_91062_, txt, tx - 1, ty, outline, false);
        g.m_280056_(mc.f_91062_, txt, tx, ty + 1, outline, false);
        g.m_280056_(mc.f_91062_, txt, tx, ty - 1, outline, false);
        // weiße Schrift mittig
        g.m_280056_(mc.f_91062_, txt, tx, ty, 0xFFFFFFFF, false);
    }
}
