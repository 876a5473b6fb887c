// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics: records every text drawn, in order, in `texts`; fills, blits and items draw nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** Every text drawn (strings, components, tooltip lines), as shown: § codes removed. */
    public final List<String> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { // pose
        return pose;
    }

    private int record(Font font, String text, int x) {
        String shown = Font.stripFormatting(text);
        texts.add(shown);
        return x + font.m_92895_(shown);
    }

    // drawString(Font, String, x, y, color, dropShadow): returns the x after the text
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return text == null ? 0 : record(font, text, x);
    }

    // drawString(Font, String, x, y, color): with shadow
    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    // drawString(Font, Component, x, y, color, dropShadow)
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return record(font, text.getString(), x);
    }

    // drawString(Font, Component, x, y, color): with shadow
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    // drawCenteredString(Font, String, centerX, y, color)
    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280488_(font, text, centerX - font.m_92895_(text) / 2, y, color);
    }

    // drawCenteredString(Font, Component, centerX, y, color)
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280430_(font, text, centerX - font.m_92852_(text) / 2, y, color);
    }

    // renderTooltip(Font, Component, x, y)
    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        record(font, text.getString(), mouseX);
    }

    // renderTooltip(Font, List<Component>, Optional<TooltipComponent>, x, y): one text per line
    public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> image, int mouseX, int mouseY) {
        for (Component line : lines) {
            record(font, line.getString(), mouseX);
        }
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {} // fill
    public void m_280656_(int x1, int x2, int y, int color) {} // hLine
    public void m_280315_(int x, int y1, int y2, int color) {} // vLine
    public void m_280637_(int x, int y, int width, int height, int color) {} // renderOutline
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {} // blit
    public void m_280480_(ItemStack stack, int x, int y) {} // renderItem
    public void m_280262_() {} // flush

    // renderItemDecorations(Font, ItemStack, x, y): the stack size when it is not 1
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (!stack.m_41619_() && stack.m_41613_() != 1) {
            m_280056_(font, String.valueOf(stack.m_41613_()), x + 19 - 2 - font.m_92895_(String.valueOf(stack.m_41613_())), y + 6 + 3, 0xFFFFFF, true);
        }
    }
}
