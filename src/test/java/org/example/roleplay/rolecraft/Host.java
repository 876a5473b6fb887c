package org.example.roleplay.rolecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.Launcher;

/** The launcher over a fresh game folder: the mod loads once per JVM (surefire forks one per test class). */
final class Host {
    private Host() {}

    static Launcher start() {
        try {
            return new Launcher(Files.createTempDirectory("rolecraft"), "org.example.roleplay.rolecraft.Rolecraft");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plays the lines; returns all they printed. */
    static List<String> play(Launcher host, String... lines) {
        List<String> out = new java.util.ArrayList<>();
        for (String line : lines) out.addAll(host.run(line));
        return out;
    }
}
