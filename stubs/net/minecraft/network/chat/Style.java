// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.Style: colour and bold/italic/underlined/strikethrough/obfuscated flags of a component.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(null, new Boolean[5]); // EMPTY
    private static final String[] FLAGS = {"bold", "italic", "underlined", "strikethrough", "obfuscated"};
    private static final List<ChatFormatting> FORMATS = List.of(ChatFormatting.BOLD, ChatFormatting.ITALIC,
            ChatFormatting.UNDERLINE, ChatFormatting.STRIKETHROUGH, ChatFormatting.OBFUSCATED);

    private final TextColor color;
    private final Boolean[] flags;

    private Style(TextColor color, Boolean[] flags) {
        this.color = color;
        this.flags = flags;
    }

    public TextColor m_131135_() { // getColor
        return color;
    }

    public boolean m_131179_() { // isEmpty
        return equals(f_131099_);
    }

    public Style m_131157_(ChatFormatting f) { // applyFormat
        if (f == ChatFormatting.RESET) return f_131099_;
        int i = FORMATS.indexOf(f);
        if (i < 0) return new Style(TextColor.m_131270_(f), flags);
        Boolean[] b = flags.clone();
        b[i] = true;
        return new Style(color, b);
    }

    public Style m_131152_(ChatFormatting... formats) { // applyFormats
        Style s = this;
        for (ChatFormatting f : formats) s = s.m_131157_(f);
        return s;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Style s && Objects.equals(color, s.color) && Arrays.equals(flags, s.flags));
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, Arrays.hashCode(flags));
    }

    public static class Serializer {
        public static Style deserialize(JsonObject o) {
            Boolean[] b = new Boolean[5];
            for (int i = 0; i < 5; i++) if (o.has(FLAGS[i])) b[i] = o.get(FLAGS[i]).getAsBoolean();
            return new Style(o.has("color") ? TextColor.m_131268_(o.get("color").getAsString()) : null, b);
        }

        public static void serialize(Style s, JsonObject o) {
            for (int i = 0; i < 5; i++) if (s.flags[i] != null) o.addProperty(FLAGS[i], s.flags[i]);
            if (s.color != null) o.addProperty("color", s.color.m_131274_());
        }
    }
}
