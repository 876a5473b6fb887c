// Stand-in of Forge 47's net.minecraftforge.common.ForgeConfigSpec: typed config values with defaults and ranges, read from and written to a simple TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
        for (ConfigValue<?> v : values) v.spec = this;
    }

    /** Reads key = value lines (under [section] headers); values missing or out of range are reset to their default and the file is written back, comments included. */
    @Override
    public void load(Path file) {
        Map<String, String> raw = new HashMap<>();
        if (Files.exists(file)) {
            try {
                String section = "";
                for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    String t = line.strip();
                    if (t.isEmpty() || t.startsWith("#")) continue;
                    if (t.startsWith("[") && t.endsWith("]")) {
                        section = t.substring(1, t.length() - 1).strip() + ".";
                        continue;
                    }
                    int eq = t.indexOf('=');
                    if (eq > 0) raw.put(section + t.substring(0, eq).strip(), t.substring(eq + 1).strip());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        boolean corrected = !Files.exists(file);
        for (ConfigValue<?> v : values) {
            String text = raw.get(String.join(".", v.path));
            if (!v.parse(text)) corrected = true;
        }
        if (corrected) save(file);
    }

    private void save(Path file) {
        StringBuilder sb = new StringBuilder();
        String section = "";
        for (ConfigValue<?> v : values) {
            String sec = String.join(".", v.path.subList(0, v.path.size() - 1));
            if (!sec.equals(section)) {
                sb.append('\n').append('[').append(sec).append("]\n");
                section = sec;
            }
            for (String c : v.comment) sb.append("#").append(c).append('\n');
            if (v.rangeComment != null) sb.append("#").append(v.rangeComment).append('\n');
            sb.append(v.path.get(v.path.size() - 1)).append(" = ").append(v.format()).append('\n');
        }
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString().stripLeading(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String comment) { return comment(new String[] {comment}); }

        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String translationKey) { return this; }

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        public Builder pop() { return pop(1); }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value, String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            value.path = full;
            value.comment = comment;
            comment = new String[0];
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(() -> defaultValue, v -> defaultValue.getClass().isInstance(v)), path);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(defaultValue), path);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue, min, max), path);
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return add(new LongValue(defaultValue, min, max), path);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(defaultValue, min, max), path);
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(defaultValue), path);
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Missing pop() for " + currentPath);
            return new ForgeConfigSpec(values);
        }
    }

    /** One value: its default until the config file is loaded, then the file's value (set() changes it in memory). */
    public static class ConfigValue<T> implements Supplier<T> {
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> validator;
        ForgeConfigSpec spec;
        List<String> path;
        String[] comment;
        String rangeComment;
        private T value;

        ConfigValue(Supplier<T> defaultSupplier, Predicate<Object> validator) {
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
        }

        public List<String> getPath() { return path; }

        public T getDefault() { return defaultSupplier.get(); }

        @Override
        public T get() {
            if (spec == null) throw new NullPointerException("Cannot get config value before spec is built");
            return value != null ? value : defaultSupplier.get();
        }

        public void set(T newValue) { value = newValue; }

        /** Parses the file's text; false (and the default kept) if it is missing or invalid. */
        @SuppressWarnings("unchecked")
        boolean parse(String text) {
            Object parsed = text == null ? null : convert(text);
            if (parsed != null && validator.test(parsed)) {
                value = (T) parsed;
                return true;
            }
            value = null;
            return false;
        }

        Object convert(String text) {
            T def = getDefault();
            try {
                if (def instanceof String) return text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : null;
                if (def instanceof Boolean) return text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : null;
                if (def instanceof Integer) return Integer.valueOf(text);
                if (def instanceof Long) return Long.valueOf(text);
                if (def instanceof Double) return Double.valueOf(text);
                if (def instanceof Enum<?> e) return Enum.valueOf(e.getDeclaringClass().asSubclass(Enum.class), unquote(text));
            } catch (IllegalArgumentException ignored) {
                return null;
            }
            return null;
        }

        private static String unquote(String t) {
            return t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"") ? t.substring(1, t.length() - 1) : t;
        }

        String format() {
            T v = get();
            return v instanceof String || v instanceof Enum<?> ? "\"" + v + "\"" : String.valueOf(v);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) { super(() -> def, v -> v instanceof Boolean); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int def, int min, int max) {
            super(() -> def, v -> v instanceof Integer i && i >= min && i <= max);
            rangeComment = "Range: " + min + " ~ " + max;
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(long def, long min, long max) {
            super(() -> def, v -> v instanceof Long l && l >= min && l <= max);
            rangeComment = "Range: " + min + " ~ " + max;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double def, double min, double max) {
            super(() -> def, v -> v instanceof Double d && d >= min && d <= max);
            rangeComment = "Range: " + min + " ~ " + max;
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(T def) {
            super(() -> def, v -> def.getDeclaringClass().isInstance(v));
            rangeComment = "Allowed Values: " + String.join(", ", Arrays.stream(def.getDeclaringClass().getEnumConstants()).map(Enum::name).toList());
        }
    }
}
