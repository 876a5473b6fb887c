package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.loading.FMLPaths;

import org.example.roleplay.rolecraft.network.AdminActionPacket;
import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

import host.Launcher;

/** J10 and J11: the builder reach modifier and the suspicious-diamond threshold, both mechanics of permissions.json. */
class BuilderReachAndDiamondAlertTest {
    @Test
    void builderReachAndDiamondAlertFollowTheMechanicsSettings() throws Exception {
        Launcher host = Host.start();
        Host.play(host, "join Alice op", "join Bob", "join Carol", "join Dave", "Alice /moderator grant Carol");
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Dave", "MINER", "BUILDER", 0));
        host.run("tick 100");
        assertEquals(4.5, reach(host, "Dave"));

        Path json = FMLPaths.CONFIGDIR.get().resolve("rolecraft/permissions.json");
        Files.writeString(json, Files.readString(json).replaceAll("\"suspicious_diamond_threshold\": [0-9.]+",
                "\"suspicious_diamond_threshold\": 3, \"builder_reach_modifier\": 0.5"));
        ModNetwork.CHANNEL.sendToServer(new AdminActionPacket("RELOAD_CONFIG", "GLOBAL", "", ""));
        host.run("tick 100");
        assertEquals(6.75, reach(host, "Dave"));
        assertEquals(4.5, reach(host, "Bob"));
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Dave", "MINER", "NONE", 0));
        host.run("tick 100");
        assertEquals(4.5, reach(host, "Dave"));

        Host.play(host, "Bob give minecraft:iron_pickaxe", "Bob place minecraft:diamond_ore 9 10 0", "Bob break 9 10 0");
        String text = "chat: [Anti-cheat] Bob mined 3 diamond ores in 120 seconds (last at 2, 10, 0)";
        for (int i = 0; i < 4; i++) {
            List<String> out = Host.play(host, "setblock " + i + " 10 0 minecraft:diamond_ore", "Bob break " + i + " 10 0");
            assertEquals(i == 2 ? List.of("[Alice] " + text, "[Carol] " + text) : List.of(),
                    out.stream().filter(l -> l.contains("chat: [Anti-cheat]")).toList(), "diamond " + i);
        }
    }

    private static double reach(Launcher host, String name) {
        return host.player(name).m_21051_(ForgeMod.BLOCK_REACH.get()).m_22135_();
    }
}
