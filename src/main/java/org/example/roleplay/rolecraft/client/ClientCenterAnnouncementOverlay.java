/*
 * Shows a large centred title and a smaller subtitle on the HUD for a set time, with an optional
 * sound. show stores the text, colour and expiry in static fields and plays the sound once. Each
 * hotbar overlay render draws the pair a third of the way down, fading over the last 300 ms, and
 * clear empties it once time runs out. renderAnnouncement is public and takes everything as
 * parameters, so it draws without touching the stored state.
 */
package org.example.roleplay.rolecraft.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "rolecraft", value = {Dist.CLIENT}, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientCenterAnnouncementOverlay {
    private static Component title = Component.m_237119_();
    private static Component subtitle = Component.m_237119_();
    private static int color = 0xFFFFFF;
    private static long untilMs = 0L;
    private static long fadeOutMs = 300L;

    private ClientCenterAnnouncementOverlay() {
    }

    public static void show(Component newTitle, Component newSubtitle, int newColor, int durationTicks, String soundId) {
        title = newTitle == null ? Component.m_237119_() : newTitle;
        subtitle = newSubtitle == null ? Component.m_237119_() : newSubtitle;
        color = newColor;
        // Durations below one tick are raised to one, so 0 still shows the text for 50 ms.
        untilMs = System.currentTimeMillis() + Math.max(1, durationTicks) * 50L;
        playSound(soundId);
    }

    public static void clear() {
        title = Component.m_237119_();
        subtitle = Component.m_237119_();
        untilMs = 0L;
    }

    private static void playSound(String soundId) {
        // A null, blank or "none" id means silent.
        if (soundId != null && !soundId.isBlank() && !"none".equalsIgnoreCase(soundId)) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) {
                return;
            }

            // A null id, one with no registered sound, or a missing mc.f_91074_ is skipped without
            // playing anything.
            ResourceLocation id = ResourceLocation.m_135820_(soundId);
            if (id == null) {
                return;
            }

            SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(id);
            if (sound == null) {
                return;
            }

            mc.f_91074_.m_5496_(sound, 1.0F, 1.0F);
        }
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post e) {
        // && binds tighter than ||, so this reads as: title non-blank or subtitle non-blank.
        if (title != null && !title.getString().isBlank() || subtitle != null && !subtitle.getString().isBlank()) {
            long now = System.currentTimeMillis();
            if (now >= untilMs) {
                clear();
            } else if (e.getOverlay() != null && e.getOverlay().id() != null && "hotbar".equals(e.getOverlay().id().m_135815_())) {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ == null) {
                    return;
                }

                int guiW = mc.m_91268_().m_85445_();
                int guiH = mc.m_91268_().m_85446_();
                float alpha = 1.0F;
                long remMs = untilMs - now;
                if (remMs < fadeOutMs) {
                    alpha = Math.max(0.0F, remMs / (float)fadeOutMs);
                }

                // Centred horizontally, starting one third of the way down, with text allowed 88%
                // of the GUI width.
                renderAnnouncement(e.getGuiGraphics(), mc.f_91062_, guiW / 2, guiH / 3, (int)(guiW * 0.88F), title, subtitle, color, alpha);
            }
        }
    }

    public static void renderAnnouncement(GuiGraphics g, Font font, int centerX, int centerY, int maxWidth, Component title, Component subtitle, int color, float alpha) {
        String titleText = title == null ? "" : title.getString();
        String subtitleText = subtitle == null ? "" : subtitle.getString();
        if (!titleText.isBlank() || !subtitleText.isBlank()) {
            // At alpha 0.5, withAlpha gives 128, so the title colour gets 0x80 as its top byte.
            int titleColor = withAlpha(color, alpha);
            int subtitleColor = withAlpha(0xE8E8E8, alpha);
            int shadowColor = withAlpha(0x101010, alpha * 0.75F);
            if (shadowColor >>> 24 < 4) return; // the font draws alpha below 4 opaque; the shadow is the faintest
            int topY = centerY;
            if (!titleText.isBlank()) {
                // The title aims for 3.2x but shrinks to fit: a 200-wide title with a maxWidth of
                // 300 gets 1.5.
                float titleScale = fittingScale(font, titleText, 3.2F, maxWidth);
                drawScaledCenteredText(g, font, titleText, centerX, topY, titleScale, titleColor, shadowColor);
                // The subtitle starts below the scaled title height plus 10, at least 26 pixels;
                // with an f_92710_ of 9 at scale 3.2 that is 28 + 10 = 38.
                topY += Math.max(26, (int)(font.f_92710_ * titleScale) + 10);
            }

            if (!subtitleText.isBlank()) {
                float subtitleScale = fittingScale(font, subtitleText, 1.35F, maxWidth);
                drawScaledCenteredText(g, font, subtitleText, centerX, topY, subtitleScale, subtitleColor, shadowColor);
            }

        }
    }

    private static float fittingScale(Font font, String text, float desiredScale, int maxWidth) {
        if (text != null && !text.isBlank()) {
            int width = Math.max(1, font.m_92895_(text));
            float fit = (float)maxWidth / width;
            // The 0.45 floor wins over fit, so very long text can still exceed maxWidth.
            return Math.max(0.45F, Math.min(desiredScale, fit));
        } else {
            return desiredScale;
        }
    }

    private static void drawScaledCenteredText(GuiGraphics g, Font font, String text, int centerX, int y, float scale, int color, int shadowColor) {
        if (text != null && !text.isBlank()) {
            int width = font.m_92895_(text);
            g.m_280168_().m_85836_();
            // Translating first and then scaling keeps the centre point fixed, and makes the
            // half-width offset below count in unscaled font units.
            g.m_280168_().m_252880_(centerX, y, 0.0F);
            g.m_280168_().m_85841_(scale, scale, 1.0F);
            int drawX = Math.round(-width / 2.0F);
            // The shadow offset of 1 is in scaled units, so it grows with the text.
            g.m_280056_(font, text, drawX + 1, 1, shadowColor, false);
            g.m_280056_(font, text, drawX, 0, color, false);
            g.m_280168_().m_85849_();
        }
    }

    private static int withAlpha(int rgb, float alpha) {
        // Alpha is rounded and clamped to 0..255, and any alpha byte already in rgb is dropped.
        int a = Math.max(0, Math.min(255, Math.round(alpha * 255.0F)));
        return a << 24 | rgb & 0xFFFFFF;
    }
}
