// Stand-in of Forge 47's net.minecraftforge.fml.config.IConfigSpec: a config layout that can be loaded from and saved to its file.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    void load(Path file);
}
