package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.client.ClientOutlineRenderer;
import org.example.roleplay.rolecraft.world.PlotData;

import host.Launcher;

/** J26: the Plot Select stick marks A/B with a valid/invalid preview and nearby outlines; /plot target, create, owner, member, delete. */
class PlotCommandsTest {
    private Launcher host;

    @Test
    void plotsAreSelectedPreviewedAndManaged() throws Exception {
        host = Host.start();
        Host.play(host, "join Bob", "join Alice op", "join Carl", "Bob close", "Alice give minecraft:wooden_hoe name=City Create",
                "Alice left 0 64 0", "Alice use 40 64 40", "Alice /city create Rivertown Bob", "Alice /city resident add Carl",
                "Bob give minecraft:stick name=Plot Select", "Bob pos 10 64 10", "tick");
        assertEquals("Left-click a block to mark point A", preview());
        Host.play(host, "Bob left 2 64 2", "tick");
        assertEquals("Right-click a block to mark point B", preview());
        Host.play(host, "Bob use 8 64 8", "Bob /plot target Carl", "tick");
        assertEquals("Plot 7 x 7 | City: Rivertown | Owner: Carl | Valid: use /plot create", preview());
        assertEquals(Set.of("PLOT_SELECTION"), outlines());
        List<String> out = Host.play(host, "Bob /plot target Zed", "Bob /plot create", "Bob /plot create", "Bob left 5 64 5", "Bob use 12 64 12", "tick");
        assertTrue(out.containsAll(List.of("[Bob] chat: Player not found: Zed", "[Bob] chat: Plot created (7 x 7)",
                "[Bob] chat: Mark points A and B with the Plot Select stick first")), out.toString());
        assertEquals("Plot 8 x 8 | City: Rivertown | Owner: Carl | Overlaps another plot", preview());
        Host.play(host, "Bob use 45 64 12", "tick");
        assertEquals("Plot 41 x 8 | City: - | Owner: Carl | Not wholly inside a city", preview());
        assertEquals(Set.of("PLOT_SELECTION", "PLOT_SELECTION_NEARBY"), outlines());
        Host.play(host, "Bob pos 38 64 20", "tick");
        assertEquals(Set.of("PLOT_SELECTION", "PLOT_SELECTION_NEARBY", "PLOT_SELECTION_CITY_NEAR"), outlines());

        out = Host.play(host, "Carl give minecraft:stick name=Plot Select", "Carl left 20 64 20", "Carl use 25 64 25", "Carl /plot create",
                "Bob /plot create", "Bob /plot target free", "Bob left 20 64 20", "Bob use 25 64 25", "Bob /plot create");
        assertTrue(out.containsAll(List.of("[Carl] chat: You are not an official of this city", "[Bob] chat: Not wholly inside a city",
                "[Bob] chat: Your next plot will be free", "[Bob] chat: Plot created (6 x 6)")), out.toString());
        List<PlotData.Plot> plots = PlotData.get(host.server.m_129783_()).all();
        assertEquals(2, plots.size());
        assertTrue(plots.get(1).free);

        out = Host.play(host, "Bob pos 22 64 22", "Bob /plot owner Carl", "Bob /plot member add Alice", "Bob /plot member add Alice",
                "Bob /plot member remove Carl", "Carl pos 22 64 22", "Carl /plot delete", "Bob pos 30 64 30", "Bob /plot delete");
        assertEquals(List.of("[Bob] chat: Plot owner set to Carl", "[Bob] chat: Alice is now a member of this plot",
                "[Bob] chat: Alice is already a member of this plot", "[Bob] chat: Carl is not a member of this plot",
                "[Carl] chat: Only an op or an official (mayor or clerk) of this city can do that", "[Bob] chat: You are not standing on a plot"),
                out.stream().filter(l -> l.startsWith("[Bob] chat:") || l.startsWith("[Carl] chat:")).toList());
        assertEquals(host.player("Carl").m_20148_(), plots.get(1).owner);
        assertTrue(!plots.get(1).free && plots.get(1).members.contains(host.player("Alice").m_20148_()));
        Host.play(host, "Bob pos 22 64 22", "Bob /plot owner free", "Bob /plot delete", "Bob select 1", "tick");
        assertEquals(1, plots.size());
        assertEquals(null, preview());
    }

    private String preview() {
        return host.run("hud").stream().filter(l -> l.startsWith("[client] hud: ") && !l.contains("Role:")).map(l -> l.substring(14)).findFirst().orElse(null);
    }

    private static Set<String> outlines() throws Exception {
        var f = ClientOutlineRenderer.class.getDeclaredField("OUTLINES");
        f.setAccessible(true);
        return ((Map<?, ?>) f.get(null)).keySet().stream().map(Object::toString).collect(java.util.stream.Collectors.toSet());
    }
}
