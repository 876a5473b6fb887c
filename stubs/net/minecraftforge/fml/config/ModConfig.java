// Stand-in of Forge 47's net.minecraftforge.fml.config.ModConfig: a mod's config of one type and its file name (modid-type.toml).
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.fml.ModContainer;

public class ModConfig {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER;

        public String extension() { return name().toLowerCase(Locale.ROOT); }
    }

    private final Type type;
    private final IConfigSpec<?> spec;
    private final String fileName;
    private final ModContainer container;

    public ModConfig(Type type, IConfigSpec<?> spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
        this.container = container;
    }

    public ModConfig(Type type, IConfigSpec<?> spec, ModContainer container) {
        this(type, spec, container, container.getModId() + "-" + type.extension() + ".toml");
    }

    public Type getType() { return type; }

    public String getFileName() { return fileName; }

    public IConfigSpec<?> getSpec() { return spec; }

    public String getModId() { return container.getModId(); }

    /** Loads the values from dir/fileName. */
    public void load(Path dir) { spec.load(dir.resolve(fileName)); }
}
