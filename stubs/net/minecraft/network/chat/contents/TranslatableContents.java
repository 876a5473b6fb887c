// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.contents.TranslatableContents: a lang key (+fallback) and %s arguments, resolved through Language.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    public static final Object[] f_237494_ = new Object[0]; // NO_ARGS
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String key;
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String m_237508_() { // getKey
        return key;
    }

    public String m_264577_() { // getFallback
        return fallback;
    }

    public Object[] m_237523_() { // getArgs
        return args;
    }

    @Override
    public String resolve() {
        Language language = Language.m_128107_();
        String format = fallback != null ? language.m_118919_(key, fallback) : language.m_6834_(key);
        try {
            return decompose(format);
        } catch (IllegalArgumentException e) {
            return format; // as vanilla: a broken template shows the raw translated string
        }
    }

    private String decompose(String format) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        int pos = 0;
        Matcher m = FORMAT_PATTERN.matcher(format);
        while (m.find(pos)) {
            int start = m.start();
            int end = m.end();
            if (start > pos) {
                String text = format.substring(pos, start);
                if (text.indexOf('%') != -1) throw new IllegalArgumentException();
                out.append(text);
            }
            String type = m.group(2);
            String whole = format.substring(start, end);
            if ("%".equals(type) && "%%".equals(whole)) {
                out.append('%');
            } else {
                if (!"s".equals(type)) throw new IllegalArgumentException("Unsupported format: '" + whole + "'");
                String index = m.group(1);
                int i = index != null ? Integer.parseInt(index) - 1 : next++;
                if (i < 0 || i >= args.length) throw new IllegalArgumentException("Invalid index " + i + " requested for " + key);
                Object arg = args[i];
                out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
            }
            pos = end;
        }
        if (pos < format.length()) {
            String rest = format.substring(pos);
            if (rest.indexOf('%') != -1) throw new IllegalArgumentException();
            out.append(rest);
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof TranslatableContents t && key.equals(t.key) && Objects.equals(fallback, t.fallback)
                && Arrays.equals(args, t.args));
    }

    @Override
    public int hashCode() {
        return 31 * (31 * key.hashCode() + Objects.hashCode(fallback)) + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "translation{key='" + key + "'" + (fallback != null ? ", fallback='" + fallback + "'" : "") + ", args=" + Arrays.toString(args) + "}";
    }
}
