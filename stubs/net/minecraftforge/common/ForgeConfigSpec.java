// Stand-in of Forge 47's net.minecraftforge.common.ForgeConfigSpec: typed config values with defaults and ranges, read from and written to a simple TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    @Override
    public void load(Path file) {
        Map<String, String> raw = new HashMap<>();
        boolean corrected = !Files.exists(file);
        try {
            if (!corrected) for (String line : Files.readAllLines(file)) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.strip().startsWith("#")) raw.put(line.substring(0, eq).strip(), line.substring(eq + 1).strip());
            }
            StringBuilder sb = new StringBuilder();
            for (ConfigValue<?> v : values) {
                if (!v.parse(raw.get(v.path))) corrected = true;
                if (v.comment != null) sb.append('#').append(v.comment).append('\n');
                sb.append("#Range: ").append(v.min).append(" ~ ").append(v.max).append('\n').append(v.path).append(" = ").append(v.get()).append('\n');
            }
            if (corrected) Files.writeString(file, sb);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            comment = null;
            values.add(value);
            return value;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, comment, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, comment, defaultValue, min, max));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class ConfigValue<T extends Comparable<T>> implements Supplier<T> {
        final String path, comment;
        final T def, min, max;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(String path, String comment, T def, T min, T max, Function<String, T> parser) {
            this.path = path;
            this.comment = comment;
            this.def = def;
            this.min = min;
            this.max = max;
            this.parser = parser;
        }

        @Override
        public T get() { return value != null ? value : def; }

        boolean parse(String text) {
            try {
                value = parser.apply(text);
            } catch (RuntimeException e) {
                value = null;
            }
            if (value != null && (value.compareTo(min) < 0 || value.compareTo(max) > 0)) value = null;
            return value != null;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, int def, int min, int max) { super(path, comment, def, min, max, Integer::valueOf); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String comment, double def, double min, double max) { super(path, comment, def, min, max, Double::valueOf); }
    }
}
