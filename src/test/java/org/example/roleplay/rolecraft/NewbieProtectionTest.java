package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.config.PermissionConfig;

import host.Launcher;

/** J32: 30 minutes from the first join no PvP, fire, lava, TNT or redstone, with the time left shown; not for a returning player. */
class NewbieProtectionTest {
    private Launcher host;

    @Test
    void newcomersAreHeldBackUntilTheirTimeRunsOut() {
        host = Host.start();
        UUID carl = UUID.nameUUIDFromBytes("OfflinePlayer:Carl".getBytes(StandardCharsets.UTF_8));
        PermissionConfig.get().updatePlayerCache(carl, "Carl", "NONE", "NONE", 0, 0, System.currentTimeMillis() - 86_400_000L);
        Host.play(host, "join Alice", "join Bob", "join Carl", "Alice close");
        for (String line : List.of("attack Bob", "give minecraft:flint_and_steel", "useitem", "use 3 64 3", "give minecraft:lava_bucket",
                "use 3 64 3", "place minecraft:tnt 3 65 3", "place minecraft:redstone_wire 4 65 4", "place minecraft:lever 5 65 5")) {
            assertEquals(!line.startsWith("give"), host.run("Alice " + line).contains("[-> Alice] AntiTrollOverlayPacket"), line);
        }
        assertTrue(host.run("hud").contains("[client] hud: New player protection: you can't do that yet (00:29 left)"));
        assertEquals(20f, host.player("Bob").m_21223_());
        assertEquals("minecraft:air", block(5));
        assertEquals(List.of(), refusals("Alice place minecraft:stone 6 65 6", "Carl attack Bob", "Carl place minecraft:tnt 7 65 7"));
        assertEquals("minecraft:tnt", block(7));
        assertTrue(host.player("Bob").m_21223_() < 20f);

        PermissionConfig.get().setNewbieAntiTroll(host.player("Alice").m_20148_(), System.currentTimeMillis() - 1);
        assertEquals(List.of(), refusals("Alice place minecraft:tnt 8 65 8"));
        assertEquals("minecraft:tnt", block(8));
    }

    private List<String> refusals(String... lines) {
        return Host.play(host, lines).stream().filter(l -> l.contains("AntiTrollOverlayPacket")).toList();
    }

    private String block(int x) {
        return net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7981_(
                host.server.m_129783_().m_8055_(new net.minecraft.core.BlockPos(x, 65, x)).m_60734_()).toString();
    }
}
