// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.Font: text width by a plain rule (6 px a character, § codes take none), line height 9.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public static final int CHAR_WIDTH = 6;

    public final int f_92710_ = 9; // lineHeight
    /** In Minecraft this is the font's RandomSource; the mod reads f_92711_ as a line height, so the stand-in keeps it an int of 9. */
    public final int f_92711_ = 9;

    public int m_92895_(String text) { // width(String)
        return text == null ? 0 : stripFormatting(text).length() * CHAR_WIDTH;
    }

    public int m_92852_(Component text) { // width(FormattedText)
        return text == null ? 0 : m_92895_(text.getString());
    }

    public String m_92834_(String text, int maxWidth) { // plainSubstrByWidth
        String plain = stripFormatting(text);
        int chars = Math.max(0, Math.min(plain.length(), maxWidth / CHAR_WIDTH));
        return plain.substring(0, chars);
    }

    /** Drops § formatting codes (a § and the character after it), as they take no width and are not shown. */
    public static String stripFormatting(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) { i++; continue; }
            sb.append(c);
        }
        return sb.toString();
    }
}
