package org.example.roleplay.rolecraft.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Plot selection preview (size, city, valid or why not), drawn above the hotbar like ClientAntiTrollOverlay.
 */
@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientPlotPreviewOverlay {

    private static Component text = null;
    private static int color = 0xFFFFFFFF;
    private static long untilMs = 0L;

    public static void show(Component message, int rgb, int durationTicks) {
        text = message;
        color = 0xFF000000 | rgb;
        untilMs = System.currentTimeMillis() + durationTicks * 50L;
    }

    public static void clear() {
        text = null;
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post e) {
        if (text == null) return;
        if (System.currentTimeMillis() >= untilMs) {
            text = null;
            return;
        }

        // only with the hotbar overlay
        if (e.getOverlay() == null) return;
        ResourceLocation id = e.getOverlay().id();
        if (id == null || !"hotbar".equals(id.m_135815_())) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        GuiGraphics g = e.getGuiGraphics();
        String s = text.getString();
        int w = mc.f_91062_.m_92895_(s);
        int x = (mc.m_91268_().m_85445_() - w) / 2;
        int y = mc.m_91268_().m_85446_() - 72; // above the action bar

        g.m_280509_(x - 4, y - 3, x + w + 4, y + 11, 0x90000000);
        g.m_280056_(mc.f_91062_, s, x, y, color, false);
    }
}
