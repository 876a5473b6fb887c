package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.client.HudSettings;
import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

import host.Launcher;

/** J04 and J05: the /level screen, the HUD box and its /hud settings screen. */
class LevelInfoAndHudTest {
    static Launcher host;

    @BeforeAll
    static void start() throws Exception {
        Path dir = Files.createTempDirectory("rolecraft");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/rolecraft_hud.json"), "{ \"x\": 502, \"y\": 304, \"scale\": 1.0, \"enabled\": false }");
        host = new Launcher(dir, "org.example.roleplay.rolecraft.Rolecraft"); // the HUD as saved before
        Host.play(host, "join Alice op", "type Alice Smith", "click Farmer");
    }

    @Test
    void levelScreenShowsRoleProgressAndPerksReachedOrLocked() {
        List<String> out = Host.play(host, "Alice /level", "screen");
        assertTrue(out.containsAll(List.of("[client]   text: Role: Farmer", "[client]   text: Level: 0",
                "[client]   text: 0 / 100 XP", "[client]   text: Unlocks at level 5")), out.toString());
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Alice", "FARMER", "NONE", 10));
        out = Host.play(host, "tick", "Alice /level", "screen");
        assertTrue(out.containsAll(List.of("[client]   text: Level: 10", "[client]   text: 0 / 300 XP",
                "[client]   text: +10% growth chance for your crops", "[client]   text: 10% chance of an extra harvest drop",
                "[client]   text: Unlocks at level 15")), out.toString());
    }

    @Test
    void hudIsLoadedAtStartDraggedScaledHiddenResetAndSaved() throws Exception {
        assertFalse(host.run("hud").stream().anyMatch(l -> l.contains("Role:")));
        Host.play(host, "Alice /hud", "click Show HUD", "click Accept");
        assertTrue(host.run("hud").stream().anyMatch(l -> l.startsWith("[client] hud: Role: Farmer   Lvl ")));
        Host.play(host, "drag 100 100 10 10");
        assertTrue(host.run("screen").contains("[client]   widget \"Accept\" inactive"));
        Host.play(host, "drag 510 310 110 60", "scroll 110 60 4", "click Accept");
        assertEquals("{ \"x\": 102, \"y\": 54, \"scale\": 1.2, \"enabled\": true }", Files.readString(HudSettings.filePath()));

        Host.play(host, "click Hide HUD", "click Accept");
        assertFalse(host.run("hud").stream().anyMatch(l -> l.contains("Role:")));
        Host.play(host, "click Reset", "click Accept", "click Exit");
        assertEquals("{ \"x\": 502, \"y\": 304, \"scale\": 1.0, \"enabled\": false }", Files.readString(HudSettings.filePath()));
    }
}
