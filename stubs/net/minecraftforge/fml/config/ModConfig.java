// Stand-in of Forge 47's net.minecraftforge.fml.config.ModConfig: a mod's config of one type and its file name (modid-type.toml).
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import net.minecraftforge.fml.ModContainer;

public class ModConfig {
    public enum Type { COMMON, CLIENT }

    private final Type type;
    private final IConfigSpec<?> spec;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec<?> spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.fileName = container.getModId() + "-" + type.name().toLowerCase() + ".toml";
    }

    public Type getType() { return type; }

    public void load(Path dir) { spec.load(dir.resolve(fileName)); }
}
