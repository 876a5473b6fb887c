// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.Font: text width by a plain rule (6 px a character, § codes take none), line height 9.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int f_92710_ = 9; // lineHeight

    public int m_92895_(String text) { // width
        return stripFormatting(text).length() * 6;
    }

    public int m_92852_(Component text) { // width
        return m_92895_(text.getString());
    }

    public String m_92834_(String text, int maxWidth) { // plainSubstrByWidth
        String plain = stripFormatting(text);
        return plain.substring(0, Math.min(plain.length(), maxWidth / 6));
    }

    public static String stripFormatting(String text) {
        return text.replaceAll("(?s)\u00a7.", "");
    }
}
