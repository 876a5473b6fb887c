package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.AdminUpdateStatPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

import host.Launcher;

/** J06: role XP for natural blocks, tracked crops, breeding and saplings; the level-up messages. */
class RoleXpTest {
    static Launcher host;

    @BeforeAll
    static void start() {
        host = Host.start();
        Host.play(host, "join Alice op", "type Alice Smith", "click Miner");
        String[][] roles = {{"Bob", "MINER"}, {"Carol", "LUMBERJACK"}, {"Dave", "FARMER"}, {"Eve", "LUMBERJACK"}};
        for (String[] r : roles) {
            host.run("join " + r[0]);
            ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket(r[0], r[1], "NONE", 0));
        }
        host.run("tick");
    }

    static int xp(String name) {
        return PlayerRoleProvider.get(host.player(name)).orElse(null).getRoleXp();
    }

    static void dig(String who, int x, String block) {
        Host.play(host, "setblock " + x + " 10 0 " + block, who + " break " + x + " 10 0");
    }

    @Test
    void minersAndLumberjacksEarnXpOnlyForNaturalBlocksOfTheirRole() {
        host.run("Bob give minecraft:iron_pickaxe");
        dig("Bob", 0, "minecraft:stone");
        dig("Bob", 1, "minecraft:coal_ore");
        dig("Bob", 2, "minecraft:deepslate");
        dig("Bob", 3, "minecraft:oak_log");
        assertEquals(6, xp("Bob"));
        Host.play(host, "Bob place minecraft:stone 0 10 0", "Bob break 0 10 0");
        assertEquals(6, xp("Bob"));

        host.run("Carol give minecraft:iron_axe");
        dig("Carol", 4, "minecraft:oak_log");
        dig("Carol", 5, "minecraft:oak_leaves");
        assertEquals(2, xp("Carol"));
        dig("Carol", 6, "minecraft:dark_oak_log");
        dig("Carol", 7, "minecraft:stone");
        assertEquals(5, xp("Carol"));
        Host.play(host, "Carol place minecraft:oak_log 4 10 0", "Carol break 4 10 0");
        assertEquals(5, xp("Carol"));
    }

    @Test
    void farmersEarnXpForTheirGrownCropsAndBreedingLumberjacksForTheirSaplings() {
        Host.play(host, "setblock 0 20 0 minecraft:farmland", "setblock 1 20 0 minecraft:farmland", "setblock 2 20 0 minecraft:farmland",
                "Dave place minecraft:wheat 0 21 0", "setblock 1 21 0 minecraft:wheat", "Dave place minecraft:wheat 2 21 0",
                "grow 0 21 0 400", "grow 1 21 0 400", "Dave break 0 21 0", "Dave break 1 21 0", "Dave break 2 21 0");
        assertEquals(2, xp("Dave"));
        Host.play(host, "Dave give minecraft:wheat 2", "spawn minecraft:cow 5 20 5", "Dave interact minecraft:cow");
        assertEquals(7, xp("Dave"));

        Host.play(host, "setblock 0 29 5 minecraft:dirt", "Eve place minecraft:oak_sapling 0 30 5", "grow 0 30 5 400");
        assertEquals(3, xp("Eve"));
    }

    @Test
    void levelUpShowsTitleChatAndUnlockedPerks() {
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Alice", "MINER", "NONE", 4));
        ModNetwork.CHANNEL.sendToServer(new AdminUpdateStatPacket("MINER", AdminUpdateStatPacket.Type.XP, "minecraft:obsidian", 1600));
        List<String> out = Host.play(host, "tick", "Alice give minecraft:diamond_pickaxe", "setblock 0 40 0 minecraft:obsidian",
                "Alice break 0 40 0", "hud");
        assertTrue(out.containsAll(List.of("[-> Alice] CenterAnnouncementPacket", "[Alice] chat: Level up! You are now level 5.",
                "[Alice] chat: New perk unlocked: 5% chance to save pickaxe durability on stone",
                "[client] hud: Level Up!", "[client] hud: New perk unlocked!", "[client] hud: Role: Miner   Lvl 5 (20/200 XP)")), out.toString());
    }
}
