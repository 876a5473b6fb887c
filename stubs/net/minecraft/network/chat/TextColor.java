// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.TextColor: an RGB text colour, named when it is a legacy colour.
package net.minecraft.network.chat;

import java.util.Locale;
import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int m_131265_() { // getValue
        return value;
    }

    public String m_131274_() { // serialize
        return name != null ? name : String.format(Locale.ROOT, "#%06X", value);
    }

    public static TextColor m_131270_(ChatFormatting formatting) { // fromLegacyFormat
        return formatting.m_126664_() ? new TextColor(formatting.m_126665_(), formatting.m_126666_()) : null;
    }

    public static TextColor m_131268_(String text) { // parseColor
        if (text.startsWith("#")) {
            try {
                return new TextColor(Integer.parseInt(text.substring(1), 16), null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        ChatFormatting f = ChatFormatting.m_126657_(text);
        return f == null ? null : m_131270_(f);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof TextColor t && value == t.value);
    }

    @Override
    public int hashCode() {
        return value;
    }
}
