package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

import host.Launcher;

/** J07: the break speed a role leaves: own blocks fast (more by level), others' slowed, soft and own-placed ones vanilla. */
class BreakSpeedTest {
    static Launcher host;

    @BeforeAll
    static void start() {
        host = Host.start();
    }

    @Test
    void breakSpeedFollowsRoleLevelAndBlock() {
        Host.play(host, "join Alice op", "join Bob", "type Alice Smith", "click Miner", "Alice give minecraft:iron_pickaxe",
                "Bob give minecraft:iron_axe");
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Bob", "LUMBERJACK", "NONE", 0));
        host.run("tick");
        String[][] cases = {
                {"Alice", "minecraft:stone", "6.0"}, {"Alice", "minecraft:oak_log", "0.2"}, {"Alice", "minecraft:dirt", "1.0"},
                {"Bob", "minecraft:coal_ore", "0.1"}, {"Bob", "minecraft:stone", "0.07"}, {"Bob", "minecraft:oak_leaves", "1.0"}};
        for (String[] c : cases) {
            host.run("setblock 0 10 0 " + c[1]);
            assertEquals("[" + c[0] + "] break speed: " + c[2], host.run(c[0] + " break 0 10 0").get(0), c[1]);
        }
        Host.play(host, "Bob place minecraft:stone 0 10 0");
        assertEquals("[Bob] break speed: 1.0", host.run("Bob break 0 10 0").get(0));

        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Alice", "MINER", "NONE", 30));
        Host.play(host, "tick", "setblock 0 10 0 minecraft:stone");
        assertEquals("[Alice] break speed: " + 6.0F * (float) (1.0 + 0.7), host.run("Alice break 0 10 0").get(0));
    }

    @Test
    void aRemovedNormalSpeedBlockStaysRemovedAfterTheConfigIsReadAgain() {
        PermissionConfig.get().removeNormalSpeedBlock("minecraft:sand");
        PermissionConfig.get().load(); // what the next start reads
        assertFalse(PermissionConfig.get().isNormalSpeedBlock("minecraft:sand"));
    }
}
