package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.config.PermissionConfig;

import host.Launcher;

/** J33, J34: anti-troll (permanent, timed, expiring) and freeze, set from the admin panel. */
class AntiTrollFreezeTest {
    private Launcher host;

    @Test
    void adminPanelSetsAntiTrollAndFreeze() {
        host = Host.start();
        UUID bob = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8));
        PermissionConfig cfg = PermissionConfig.get();
        cfg.updatePlayerCache(bob, "Bob", "NONE", "NONE", 0, 0, 1L);
        Host.play(host, "join Alice op", "join Bob", "Alice close", "spawn minecraft:cow 3 64 3", "Bob give minecraft:flint_and_steel",
                "spawn minecraft:minecart 4 64 4", "key key.rolecraft.admin_panel", "tick", "click Bob");
        assertFalse(refused("Bob attack minecraft:cow"));
        Host.play(host, "click Anti-troll On", "tick");
        assertTrue(host.run("screen").contains("[client]   text: Frozen: No, Anti-troll: Yes"));
        for (String line : List.of("attack minecraft:cow", "attack Alice", "useitem", "place minecraft:tnt 5 65 5")) assertTrue(refused("Bob " + line), line);
        assertTrue(host.run("Bob attack minecraft:minecart").contains("[Bob] actionbar: Anti-troll mode is on: you can't attack"));
        Host.play(host, "click Anti-troll Off", "tick");
        assertFalse(refused("Bob attack minecraft:cow"));
        Host.play(host, "click Anti-troll Timed", "tick");
        long until = cfg.timedAntiTrollUntil.get("Bob") - System.currentTimeMillis();
        assertTrue(until > 59 * 60_000L && until <= 60 * 60_000L, "" + until);
        assertTrue(refused("Bob attack minecraft:cow"));
        cfg.timedAntiTrollUntil.put("Bob", System.currentTimeMillis() - 1);
        assertFalse(refused("Bob attack minecraft:cow"));
        assertFalse(cfg.timedAntiTrollUntil.containsKey("Bob"));

        Host.play(host, "Bob pos 3 64 3", "click Freeze", "tick", "Bob pos 10 64 10", "tick");
        assertEquals(new BlockPos(3, 64, 3), host.player("Bob").m_20183_());
        assertTrue(host.run("screen").contains("[client]   widget \"Unfreeze\""));
        Host.play(host, "click Unfreeze", "tick", "Bob pos 20 64 20", "tick");
        assertEquals(new BlockPos(20, 64, 20), host.player("Bob").m_20183_());
    }

    private boolean refused(String line) {
        return host.run(line).stream().anyMatch(l -> l.contains("AntiTrollOverlayPacket") || l.contains("Anti-troll mode is on"));
    }
}
