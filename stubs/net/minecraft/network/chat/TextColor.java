// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.TextColor: an RGB text colour, named when it is a legacy colour.
package net.minecraft.network.chat;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.ChatFormatting;

public final class TextColor {
    private static final Map<ChatFormatting, TextColor> LEGACY = new EnumMap<>(ChatFormatting.class);

    static {
        for (ChatFormatting f : ChatFormatting.values()) {
            if (f.m_126664_()) LEGACY.put(f, new TextColor(f.m_126665_(), f.m_126666_()));
        }
    }

    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value;
        this.name = name;
    }

    private TextColor(int value) {
        this(value, null);
    }

    public int m_131265_() { // getValue
        return value;
    }

    public String m_131274_() { // serialize
        return name != null ? name : String.format(Locale.ROOT, "#%06X", value);
    }

    public static TextColor m_131270_(ChatFormatting formatting) { // fromLegacyFormat
        return LEGACY.get(formatting);
    }

    public static TextColor m_131266_(int rgb) { // fromRgb
        return new TextColor(rgb & 0xFFFFFF);
    }

    public static TextColor m_131268_(String text) { // parseColor
        if (text == null) return null;
        if (text.startsWith("#")) {
            try {
                return m_131266_(Integer.parseInt(text.substring(1), 16));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        ChatFormatting f = ChatFormatting.m_126657_(text);
        return f == null ? null : LEGACY.get(f);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof TextColor t && value == t.value);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return m_131274_();
    }
}
