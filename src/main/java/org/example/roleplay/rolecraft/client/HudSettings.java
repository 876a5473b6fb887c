/*
 * Holds the HUD position, scale and visibility as static fields that HudConfigScreen reads and
 * writes. load and save persist them to rolecraft_hud.json in a config folder resolved from
 * f_91069_, using a small hand-written reader and writer. load keeps the defaults when the file is
 * missing or any value fails to parse.
 */
package org.example.roleplay.rolecraft.client;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public class HudSettings {
    public static int x = -1; // -1 = derive default from screen width
    public static int y = -1; // -1 = derive default from screen height
    public static float scale = 1.0f;
    public static boolean enabled = true; // overall HUD visibility toggle
    /**
     * Set by reset and cleared by a successful save.
     */
    public static boolean dirty = false;

    public static Path filePath() {
        Path dir = Minecraft.m_91087_().f_91069_.toPath().resolve("config");
        return dir.resolve("rolecraft_hud.json");
    }

    public static void load() {
        try {
            Path p = filePath();
            if (!Files.exists(p)) return;
            String s = Files.readString(p, StandardCharsets.UTF_8);
            // tiny manual parse
            var parts = s.replace("{", "").replace("}", "").replace("\"", "").split(",");
            int px = -1, py = -1; float ps = 1.0f; Boolean pen = null;
            for (String part : parts) {
                String[] kv = part.trim().split(":");
                if (kv.length == 2) {
                    String k = kv[0].trim(); String v = kv[1].trim();
                    if ("x".equals(k)) px = Integer.parseInt(v);
                    else if ("y".equals(k)) py = Integer.parseInt(v);
                    else if ("scale".equals(k)) ps = Float.parseFloat(v);
                    else if ("enabled".equals(k)) pen = Boolean.parseBoolean(v);
                }
            }
            // Fields are assigned only after every part has parsed, so one bad number leaves all
            // fields unchanged. Negative positions keep the screen-derived default, and scale must
            // lie in (0.2, 3.0].
            if (px >= 0) x = px;
            if (py >= 0) y = py;
            if (ps > 0.2f && ps <= 3.0f) scale = ps;
            if (pen != null) enabled = pen;
        } catch (Exception ignored) {}
    }

    public static void save() {
        try {
            Path p = filePath();
            if (!Files.exists(p.getParent())) Files.createDirectories(p.getParent());
            // Writes the same flat key layout that load expects.
            String s = "{ \"x\": "+x+", \"y\": "+y+", \"scale\": "+scale+", \"enabled\": "+enabled+" }";
            Files.writeString(p, s, StandardCharsets.UTF_8);
            // Cleared only after the write succeeds; an IOException leaves dirty as it was.
            dirty = false;
        } catch (IOException ignored) {}
    }

    public static void reset() {
        // Changes memory only; nothing reaches the file until save is called.
        x = -1; y = -1; scale = 1.0f; enabled = true; dirty = true;
    }
}
