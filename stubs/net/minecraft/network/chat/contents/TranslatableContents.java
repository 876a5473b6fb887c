// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.contents.TranslatableContents: a lang key and %s arguments, resolved through Language.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?s|%%");
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String m_237508_() { // getKey
        return key;
    }

    public Object[] m_237523_() { // getArgs
        return args;
    }

    @Override
    public String resolve() {
        String format = Language.m_128107_().m_6834_(key);
        if (FORMAT_PATTERN.matcher(format).replaceAll("").contains("%")) return format;
        Matcher m = FORMAT_PATTERN.matcher(format);
        StringBuilder out = new StringBuilder();
        int next = 0;
        try {
            while (m.find()) {
                Object arg = m.group().equals("%%") ? "%" : args[m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++];
                m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
            }
        } catch (IndexOutOfBoundsException e) {
            return format;
        }
        return m.appendTail(out).toString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof TranslatableContents t && key.equals(t.key) && Arrays.equals(args, t.args));
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}
