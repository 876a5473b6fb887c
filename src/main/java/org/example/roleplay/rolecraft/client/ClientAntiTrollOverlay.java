/*
 * Shows a timed red warning box on the HUD; show sets it and the hotbar overlay pass draws it. The
 * message is word-wrapped to 90% of the screen width and capped at three lines with an ellipsis.
 * It is centred horizontally 20% down the screen and faded out over its last half second. All
 * state lives in two static fields, and expiry is detected during rendering, which resets the text
 * to null.
 */
package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientAntiTrollOverlay {

    /**
     * Null means nothing to show; show replaces any message still on screen.
     */
    private static Component text = null;
    private static long untilMs = 0L;

    // 淡出时长固定 0.5s
    private static final long FADE_OUT_MS = 500L;

    public static void show(String key, String arg, int durationTicks) {
        text = Component.m_237110_(key, arg);
        long now = System.currentTimeMillis();
        // A tick counts as 50 ms, so 40 ticks keep the message for 2000 ms of wall-clock time.
        untilMs = now + durationTicks * 50L;
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post e) {
        if (text == null) return;

        long now = System.currentTimeMillis();
        // Checked before the overlay filter, so an expired message is cleared on the first render
        // event of any overlay.
        if (now >= untilMs) {
            text = null;
            return;
        }

        // 只处理 hotbar overlay
        if (e.getOverlay() == null) return;
        ResourceLocation id = e.getOverlay().id();
        // Limiting drawing to one overlay keeps the box from being drawn once per overlay each
        // frame.
        if (id == null || !"hotbar".equals(id.m_135815_())) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        GuiGraphics g = e.getGuiGraphics();
        int screenW = mc.m_91268_().m_85443_();
        double guiScale = mc.m_91268_().m_85449_();
        int guiW = mc.m_91268_().m_85445_();
        int guiH = mc.m_91268_().m_85446_();

        // ---- 自动换行 ----
        final String s = text.getString();
        final int lineH = 9;
        final double maxPx = screenW * 0.90; // 最大屏宽 90%
        // Converts screen pixels to GUI units: a 1920-pixel screen at scale 3 allows 1728 / 3 =
        // 576 per line.
        final int maxLineWidth = (int) Math.floor(maxPx / guiScale); // 换算到 GUI 像素
        List<String> lines = wrapText(mc, s, maxLineWidth);

        // 限制最大行数（例如 3 行），超出就简单截断
        final int maxLines = 3;
        if (lines.size() > maxLines) {
            StringBuilder rest = new StringBuilder();
            for (int i = maxLines - 1; i < lines.size(); i++) {
                if (rest.length() > 0) rest.append(' ');
                rest.append(lines.get(i));
            }
            String ell = "...";
            String clipped = clipToWidth(mc, rest.toString(), maxLineWidth - mc.f_91062_.m_92895_(ell));
            lines = new ArrayList<>(lines.subList(0, maxLines - 1));
            lines.add(clipped + ell);
        }

        // 文本块宽度（取各行最大者），高度
        int textW = 0;
        for (String ln : lines) textW = Math.max(textW, mc.f_91062_.m_92895_(ln));
        int boxPadX = 6, boxPadY = 4;
        int boxW = textW + boxPadX * 2;
        int boxH = lines.size() * lineH + boxPadY * 2;

        // 位置：水平居中，y 在上方 20% 处
        int x = (guiW - boxW) / 2;
        int y = (int)(guiH * 0.20); // 距顶部 20%

        // 透明度（淡出）
        float alphaMul = 1.0f;
        long remMs = untilMs - now;
        if (remMs < FADE_OUT_MS) {
            // Example: with 250 ms left the factor is 0.5, so the background alpha 0x90 (144)
            // becomes 72 and the text alpha 255 becomes 127.
            alphaMul = Math.max(0f, remMs / (float) FADE_OUT_MS);
        }

        // 背景与文本颜色（ARGB）
        int bgBase = 0x90000000; // 背景（约 56%）
        int bgA = Math.min(255, Math.max(0, (int)((bgBase >>> 24) * alphaMul)));
        int bgCol = (bgA << 24) | (bgBase & 0x00FFFFFF);

        int txtBase = 0xFFFF5555; // 文本红色
        int txtA = Math.min(255, Math.max(0, (int)((txtBase >>> 24) * alphaMul)));
        int txtCol = (txtA << 24) | (txtBase & 0x00FFFFFF);
        if (txtA < 4) return; // 字体把 alpha < 4 当作不透明：淡出最后几毫秒不再绘制

        // 背景板
        g.m_280168_().m_85836_();
        // Translating to the box corner lets the background and lines use box-relative
        // coordinates.
        g.m_280168_().m_252880_(x, y, 0);
        // Blending is enabled around the fill so the fill's alpha is blended with what lies behind
        // it.
        RenderSystem.enableBlend();
        g.m_280509_(0, 0, boxW, boxH, bgCol);
        RenderSystem.disableBlend();

        // 多行文本
        int ty = boxPadY;
        for (String ln : lines) {
            g.m_280056_(mc.f_91062_, ln, boxPadX, ty, txtCol, false);
            ty += lineH;
        }

        // Pops the translation pushed above; every return in this method happens before the push,
        // so the stack stays balanced.
        g.m_280168_().m_85849_();
    }

    // ---------- 工具：按宽度自动换行 ----------
    private static List<String> wrapText(Minecraft mc, String s, int maxLineWidth) {
        List<String> out = new ArrayList<>();
        // Empty or null text still yields one empty line, so the box keeps a height.
        if (s == null || s.isEmpty()) { out.add(""); return out; }

        // Splitting on single spaces turns runs of spaces into empty words; a word wider than the
        // limit is never broken and stays on its own line, overflowing.
        String[] words = s.split(" ");
        StringBuilder cur = new StringBuilder();
        for (String w : words) {
            if (cur.length() == 0) {
                cur.append(w);
            } else {
                String test = cur + " " + w;
                if (mc.f_91062_.m_92895_(test) <= maxLineWidth) {
                    cur.append(" ").append(w);
                } else {
                    out.add(cur.toString());
                    cur.setLength(0);
                    cur.append(w);
                }
            }
        }
        if (cur.length() > 0) out.add(cur.toString());
        return out;
    }

    private static String clipToWidth(Minecraft mc, String s, int maxWidth) {
        // Keeps the longest prefix that fits, measuring the growing prefix one character at a
        // time; if even the first character is too wide, the result is empty.
        if (mc.f_91062_.m_92895_(s) <= maxWidth) return s;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (mc.f_91062_.m_92895_(sb.toString() + c) > maxWidth) break;
            sb.append(c);
        }
        return sb.toString();
    }
}
