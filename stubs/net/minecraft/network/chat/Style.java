// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.Style: colour and bold/italic/underlined/strikethrough/obfuscated flags of a component.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import java.util.Objects;
import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(null, null, null, null, null, null, null); // EMPTY

    private final TextColor color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    private final String insertion;

    private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, String insertion) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.insertion = insertion;
    }

    public TextColor m_131135_() { // getColor
        return color;
    }

    public boolean m_131154_() { // isBold
        return bold == Boolean.TRUE;
    }

    public boolean m_131161_() { // isItalic
        return italic == Boolean.TRUE;
    }

    public boolean m_131168_() { // isStrikethrough
        return strikethrough == Boolean.TRUE;
    }

    public boolean m_131171_() { // isUnderlined
        return underlined == Boolean.TRUE;
    }

    public boolean m_131176_() { // isObfuscated
        return obfuscated == Boolean.TRUE;
    }

    public boolean m_131179_() { // isEmpty
        return this == f_131099_ || equals(f_131099_);
    }

    public String m_131187_() { // getInsertion
        return insertion;
    }

    public Style m_131148_(TextColor c) { // withColor
        return new Style(c, bold, italic, underlined, strikethrough, obfuscated, insertion);
    }

    public Style m_131140_(ChatFormatting f) { // withColor
        return m_131148_(f == null ? null : TextColor.m_131270_(f));
    }

    public Style m_178520_(int rgb) { // withColor
        return m_131148_(TextColor.m_131266_(rgb));
    }

    public Style m_131136_(Boolean b) { // withBold
        return new Style(color, b, italic, underlined, strikethrough, obfuscated, insertion);
    }

    public Style m_131155_(Boolean b) { // withItalic
        return new Style(color, bold, b, underlined, strikethrough, obfuscated, insertion);
    }

    public Style m_131162_(Boolean b) { // withUnderlined
        return new Style(color, bold, italic, b, strikethrough, obfuscated, insertion);
    }

    public Style m_178522_(Boolean b) { // withStrikethrough
        return new Style(color, bold, italic, underlined, b, obfuscated, insertion);
    }

    public Style m_178524_(Boolean b) { // withObfuscated
        return new Style(color, bold, italic, underlined, strikethrough, b, insertion);
    }

    public Style m_131138_(String text) { // withInsertion
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated, text);
    }

    public Style m_131157_(ChatFormatting f) { // applyFormat
        return switch (f) {
            case OBFUSCATED -> m_178524_(true);
            case BOLD -> m_131136_(true);
            case STRIKETHROUGH -> m_178522_(true);
            case UNDERLINE -> m_131162_(true);
            case ITALIC -> m_131155_(true);
            case RESET -> f_131099_;
            default -> m_131140_(f);
        };
    }

    public Style m_131152_(ChatFormatting... formats) { // applyFormats
        Style s = this;
        for (ChatFormatting f : formats) s = s.m_131157_(f);
        return s;
    }

    public Style m_131146_(Style parent) { // applyTo: this style over the parent's
        if (this == f_131099_) return parent;
        if (parent == f_131099_) return this;
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough, obfuscated != null ? obfuscated : parent.obfuscated,
                insertion != null ? insertion : parent.insertion);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
                && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated)
                && Objects.equals(insertion, s.insertion));
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, insertion);
    }

    @Override
    public String toString() {
        return "{" + (color != null ? "color=" + color : "") + (bold != null ? " bold=" + bold : "")
                + (italic != null ? " italic=" + italic : "") + (underlined != null ? " underlined=" + underlined : "")
                + (strikethrough != null ? " strikethrough=" + strikethrough : "")
                + (obfuscated != null ? " obfuscated=" + obfuscated : "") + (insertion != null ? " insertion=" + insertion : "") + "}";
    }

    /** Style <-> the style members of a component's JSON object (vanilla keys). */
    public static class Serializer {
        public static Style deserialize(JsonObject o) {
            Style s = f_131099_;
            if (o.has("color")) s = s.m_131148_(TextColor.m_131268_(o.get("color").getAsString()));
            if (o.has("bold")) s = s.m_131136_(o.get("bold").getAsBoolean());
            if (o.has("italic")) s = s.m_131155_(o.get("italic").getAsBoolean());
            if (o.has("underlined")) s = s.m_131162_(o.get("underlined").getAsBoolean());
            if (o.has("strikethrough")) s = s.m_178522_(o.get("strikethrough").getAsBoolean());
            if (o.has("obfuscated")) s = s.m_178524_(o.get("obfuscated").getAsBoolean());
            if (o.has("insertion")) s = s.m_131138_(o.get("insertion").getAsString());
            return s;
        }

        public static void serialize(Style s, JsonObject o) {
            if (s.bold != null) o.addProperty("bold", s.bold);
            if (s.italic != null) o.addProperty("italic", s.italic);
            if (s.underlined != null) o.addProperty("underlined", s.underlined);
            if (s.strikethrough != null) o.addProperty("strikethrough", s.strikethrough);
            if (s.obfuscated != null) o.addProperty("obfuscated", s.obfuscated);
            if (s.color != null) o.addProperty("color", s.color.m_131274_());
            if (s.insertion != null) o.addProperty("insertion", s.insertion);
        }
    }
}
