/*
 * When HudSettings.enabled is set, a vanish banner is drawn after the hotbar layer if
 * VanishClientCache.SELF_VANISHED is true, along with a box showing role, level, XP progress and
 * job from ClientRoleCache. The box position comes from HudSettings.x and y, where a negative
 * value means the bottom-right default, and its size comes from HudSettings.scale. The position is
 * clamped to stay on screen, and the box is drawn inside a pushed pose transform.
 */
package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;

@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientHudOverlay {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post e) {
        if (e.getOverlay() == null) return;
        ResourceLocation id = e.getOverlay().id();
        if (id == null || !"hotbar".equals(id.m_135815_())) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Nur anzeigen, wenn der User HUD angeschaltet hat
        if (!HudSettings.enabled) return;

        GuiGraphics g = e.getGuiGraphics();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        // 1) Vanish-Banner mittig (falls aktiv)
        if (VanishClientCache.SELF_VANISHED) {
            // The string carries legacy § formatting codes, so the width measurement includes
            // styled text.
            String vanish = "§c§lVanish ON";
            int vw = mc.f_91062_.m_92895_(vanish);
            int vx = (w - vw) / 2;
            int vy = h - 45;
            g.m_280056_(mc.f_91062_, vanish, vx, vy, 0xFF5555, true);
        }

        // 2) Rollen/Job-Box (rechts unten, mit optionaler Verschiebung/Skalierung via HudSettings)
        RoleType role = ClientRoleCache.ROLE;
        JobType  job  = ClientRoleCache.JOB;

        int lvl  = ClientRoleCache.ROLE_LEVEL;
        // need is at least 1 and cur is clamped to 0..need-1: progress 250 with need 100 shows
        // 99/100, and a negative progress shows 0.
        int need = Math.max(1, ClientRoleCache.ROLE_XP_PER_LEVEL);
        int cur  = Math.max(0, Math.min(ClientRoleCache.ROLE_XP_PROGRESS, need - 1));

        // ROLE is dereferenced here, so it must already be set.
        String roleName = Component.m_237115_("rolecraft.role." + role.name().toLowerCase(Locale.ROOT)).getString();
        String line1 = Component.m_237110_("rolecraft.info.role", roleName).getString()
                + "   " +
                Component.m_237110_("rolecraft.info.level", lvl, cur + "/" + need).getString();

        String line2 = (job == JobType.NONE)
                ? ""
                : Component.m_237110_("rolecraft.info.job", Component.m_237115_("rolecraft.job." + job.id())).getString();

        int wLine1 = mc.f_91062_.m_92895_(line1);
        int wLine2 = mc.f_91062_.m_92895_(line2);
        // The width is the wider line plus 12, for example lines of 150 and 90 pixels give 162.
        // The height is 18 for one line and 28 for two.
        int wBox = Math.max(wLine1, wLine2) + 12;     // Innenrand
        int hLines = line2.isEmpty() ? 1 : 2;
        int hBox = hLines * 10 + 8;

        // Skalierte Größen für Clamping
        int scaledW = (int) (wBox * HudSettings.scale);
        int scaledH = (int) (hBox * HudSettings.scale);

        int defX = w - scaledW - 6;
        int defY = h - scaledH - 28;

        // A negative setting falls back to the default position.
        int posX = (HudSettings.x >= 0) ? HudSettings.x : defX;
        int posY = (HudSettings.y >= 0) ? HudSettings.y : defY;

        // Innerhalb Bildschirm halten
        posX = Math.max(6, Math.min(posX, w - scaledW - 6));
        posY = Math.max(6, Math.min(posY, h - scaledH - 28));

        // Push, then translate, then scale, so all later coordinates are box-local. The pop at the
        // end must pair with this push.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(posX, posY, 0);
        g.m_280168_().m_85841_(HudSettings.scale, HudSettings.scale, 1f);

        RenderSystem.enableBlend();
        int boxColor = 0x90000000;
        g.m_280509_(0, 0, wBox, hBox, boxColor);
        RenderSystem.disableBlend();

        // Text sits 6 pixels in, with baselines 10 apart, which matches the hLines * 10 box
        // height.
        g.m_280056_(mc.f_91062_, line1, 6, 5, 0xFFFFFF, false);
        if (!line2.isEmpty()) {
            g.m_280056_(mc.f_91062_, line2, 6, 15, 0xC0C0C0, false);
        }

        g.m_280168_().m_85849_();
    }
}
