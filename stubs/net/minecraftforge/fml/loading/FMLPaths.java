// Stand-in of Forge 47's net.minecraftforge.fml.loading.FMLPaths: game folders, relative to the game dir (default: the working directory); config/ and mods/ are created as FML does.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    GAMEDIR(""),
    MODSDIR("mods"),
    CONFIGDIR("config");

    private static Path root = Paths.get(".").toAbsolutePath().normalize();
    private final String relative;

    FMLPaths(String relative) { this.relative = relative; }

    /** Sets the game dir the other paths live in (FML does this once at start-up). */
    public static void loadAbsolutePaths(Path rootPath) {
        root = rootPath.toAbsolutePath().normalize();
    }

    public Path get() {
        Path p = relative.isEmpty() ? root : root.resolve(relative);
        if (this != GAMEDIR) {
            try {
                Files.createDirectories(p);
            } catch (IOException e) {
                throw new UncheckedIOException("Failed to create directory " + p, e);
            }
        }
        return p;
    }
}
