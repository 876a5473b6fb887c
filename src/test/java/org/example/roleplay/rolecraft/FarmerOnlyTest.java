package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

import host.Launcher;

/** J09: hoes, planting and breeding are refused to non-farmers with a message; farmers go through. */
class FarmerOnlyTest {
    @Test
    void onlyFarmersTillPlantAndBreed() {
        Launcher host = Host.start();
        Host.play(host, "join Alice op", "join Bob", "type Alice Smith", "click Miner", "setblock 0 10 0 minecraft:dirt",
                "setblock 1 10 0 minecraft:farmland", "spawn minecraft:cow 3 10 3");
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Bob", "FARMER", "NONE", 0));
        host.run("tick");
        for (String who : new String[] {"Alice", "Bob"}) {
            boolean farmer = who.equals("Bob");
            List<String> out = Host.play(host, who + " give minecraft:iron_hoe", who + " use 0 10 0");
            assertEquals(farmer, !out.contains("[" + who + "] actionbar: Only farmers can use hoes"), out.toString());
            out = Host.play(host, who + " give minecraft:wheat_seeds 3", who + " use 1 10 0");
            assertEquals(farmer, !out.contains("[" + who + "] actionbar: Only farmers can plant crops"), out.toString());
            assertEquals(farmer ? 3 : 2, host.player(who).m_21205_().m_41613_());
            out = Host.play(host, who + " give minecraft:wheat 2", who + " interact minecraft:cow");
            assertEquals(farmer, !out.contains("[" + who + "] actionbar: Only farmers can breed animals"), out.toString());
        }
        assertFalse(Host.play(host, "Alice give minecraft:wooden_hoe name=City Create", "Alice use 0 10 0").stream()
                .anyMatch(l -> l.contains("Only farmers")));
        assertTrue(Host.play(host, "Alice give minecraft:wooden_hoe name=Farm Tool", "Alice use 0 10 0")
                .contains("[Alice] actionbar: Only farmers can use hoes"));
    }
}
