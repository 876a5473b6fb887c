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

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) { // drawString
        return text == null ? 0 : record(font, text, x);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) { // drawString
        return record(font, text.getString(), x);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) { // drawString
        return m_280614_(font, text, x, y, color, true);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) { // drawCenteredString
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) { // drawCenteredString
        m_280430_(font, text, centerX - font.m_92852_(text) / 2, y, color);
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) { // renderTooltip
        record(font, text.getString(), mouseX);
    }

    public void m_280677_(Font font, List<Component> lines, Optional<TooltipComponent> image, int mouseX, int mouseY) { // renderTooltip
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

    public void m_280370_(Font font, ItemStack stack, int x, int y) { // renderItemDecorations
        String count = String.valueOf(stack.m_41613_());
        if (!stack.m_41619_() && stack.m_41613_() != 1) {
            m_280056_(font, count, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFF, true);
        }
    }
}
