// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.StringTag: an NBT string value (SNBT-quoted in toString).
package net.minecraft.nbt;

public class StringTag implements Tag {
    private static final StringTag EMPTY = new StringTag("");
    private final String data;

    private StringTag(String data) {
        this.data = java.util.Objects.requireNonNull(data, "Null string not allowed");
    }

    public static StringTag m_129297_(String data) { // valueOf
        return data.isEmpty() ? EMPTY : new StringTag(data);
    }

    @Override
    public byte m_7060_() {
        return f_178202_;
    }

    @Override
    public StringTag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return data;
    }

    @Override
    public String toString() {
        return m_129303_(data);
    }

    public static String m_129303_(String text) { // quoteAndEscape
        StringBuilder b = new StringBuilder(" ");
        char quote = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                b.append('\\');
            } else if (c == '"' || c == '\'') {
                if (quote == 0) quote = c == '"' ? '\'' : '"';
                if (quote == c) b.append('\\');
            }
            b.append(c);
        }
        if (quote == 0) quote = '"';
        b.setCharAt(0, quote);
        return b.append(quote).toString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof StringTag s && data.equals(s.data));
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
