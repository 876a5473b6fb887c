// Stand-in of Forge 47's net.minecraftforge.fml.loading.FMLPaths: the config folder, relative to the game dir (default: the working directory), created as FML does.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    CONFIGDIR;

    private static Path root = Paths.get(".").toAbsolutePath().normalize();

    public static void loadAbsolutePaths(Path rootPath) { root = rootPath.toAbsolutePath().normalize(); }

    public Path get() {
        try {
            return Files.createDirectories(root.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
