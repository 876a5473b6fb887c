package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

import host.Launcher;

/** J08: perks by level (random fixed by seed): drops, durability, crops, trampling, saplings, fall and lava. */
class LevelPerksTest {
    static Launcher host;

    @BeforeAll
    static void start() {
        host = Host.start();
        Host.play(host, "join Alice op", "type Alice Smith", "click Miner");
    }

    static void set(String who, String role, int level) {
        if (host.server.m_6846_().m_11255_(who) == null) host.run("join " + who);
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket(who, role, "NONE", level));
        host.run("tick");
        host.player(who).m_217043_().m_188584_(42);
        host.server.m_129783_().f_46441_.m_188584_(42);
    }

    static BlockState at(int x, int y, int z) {
        return host.server.m_129783_().m_8055_(new BlockPos(x, y, z));
    }

    /** What n breaks of the block gave the player (a break's drops are picked up), by item id. */
    static Map<String, Integer> dig(String who, String block, int y, int n) {
        Map<String, Integer> gained = new TreeMap<>();
        held(who, gained, -1);
        for (int i = 0; i < n; i++) Host.play(host, "setblock " + i + " " + y + " 0 " + block, who + " break " + i + " " + y + " 0");
        held(who, gained, 1);
        gained.values().removeIf(c -> c == 0);
        return gained;
    }

    static void held(String who, Map<String, Integer> counts, int sign) {
        for (ItemStack s : host.player(who).m_150109_().f_35974_) {
            counts.merge(BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()).toString(), sign * s.m_41613_(), Integer::sum);
        }
    }

    static int toolDamage(String who) {
        return host.player(who).m_21205_().m_41773_();
    }

    @Test
    void minerPerksAddDropsAndSaveDurability() {
        set("Bob", "MINER", 4);
        host.run("Bob give minecraft:iron_pickaxe");
        assertEquals(List.of(Map.of("minecraft:cobblestone", 30), Map.of("minecraft:cobbled_deepslate", 30), Map.of("minecraft:raw_iron", 30)),
                List.of(dig("Bob", "minecraft:stone", 10, 30), dig("Bob", "minecraft:deepslate", 11, 30), dig("Bob", "minecraft:iron_ore", 12, 30)));
        assertEquals(90, toolDamage("Bob"));
        set("Bob", "MINER", 45);
        host.run("Bob give minecraft:iron_pickaxe");
        Map<String, Integer> stone = dig("Bob", "minecraft:stone", 20, 40), deepslate = dig("Bob", "minecraft:deepslate", 21, 40);
        assertTrue(stone.remove("minecraft:cobblestone") == 40 && !stone.isEmpty()
                && stone.keySet().stream().allMatch(id -> id.matches("minecraft:(coal|raw_iron|raw_copper|raw_gold|redstone|lapis_lazuli)")), stone.toString());
        assertTrue(deepslate.remove("minecraft:cobbled_deepslate") == 40 && !deepslate.isEmpty(), deepslate.toString());
        Map<String, Integer> ore = dig("Bob", "minecraft:iron_ore", 22, 40);
        assertTrue(ore.keySet().equals(Set.of("minecraft:raw_iron")) && ore.get("minecraft:raw_iron") > 40, ore.toString());
        assertTrue(toolDamage("Bob") < 110, "damage " + toolDamage("Bob"));
    }

    @Test
    void lumberjackPerksAddDropsSaveDurabilityAndGrowOwnSaplings() {
        set("Carol", "LUMBERJACK", 45);
        host.run("Carol give minecraft:iron_axe");
        Map<String, Integer> drops = dig("Carol", "minecraft:oak_log", 30, 40);
        assertTrue(drops.get("minecraft:oak_log") > 40 && drops.containsKey("minecraft:golden_apple"), drops.toString());
        assertTrue(toolDamage("Carol") < 30, "damage " + toolDamage("Carol"));

        set("Dave", "LUMBERJACK", 14);
        for (int i = 0; i < 40; i++) host.run("setblock " + i + " 34 0 minecraft:dirt");
        dig("Dave", "minecraft:oak_log", 35, 40);
        assertTrue(IntStream.range(0, 40).anyMatch(i -> at(i, 35, 0).m_60734_() == Blocks.f_50746_)); // a sapling replanted once the log is gone
        Host.play(host, "setblock 0 39 5 minecraft:dirt", "setblock 10 39 5 minecraft:dirt", "Carol place minecraft:oak_sapling 0 40 5",
                "Dave place minecraft:oak_sapling 10 40 5", "tick 3000");
        assertEquals("minecraft:oak_log", BuiltInRegistries.f_256975_.m_7981_(at(0, 40, 5).m_60734_()).toString());
        assertEquals("minecraft:oak_sapling", BuiltInRegistries.f_256975_.m_7981_(at(10, 40, 5).m_60734_()).toString());
    }

    @Test
    void farmerPerksGrowReplantAndKeepFarmland() {
        int[] grown = new int[2];
        for (int lvl : new int[] {0, 25}) {
            set("Eve", "FARMER", lvl);
            for (int i = 0; i < 20; i++) {
                int x = lvl + i;
                Host.play(host, "setblock " + x + " 50 0 minecraft:farmland", "Eve place minecraft:wheat " + x + " 51 0", "grow " + x + " 51 0 5");
                grown[lvl / 25] += at(x, 51, 0).m_61143_(CropBlock.f_52244_);
            }
        }
        assertTrue(grown[1] > grown[0] + 5, grown[0] + " vs " + grown[1]);

        for (int lvl : new int[] {44, 45}) {
            set("Eve", "FARMER", lvl);
            Host.play(host, "setblock 0 52 0 minecraft:farmland", "Eve place minecraft:wheat 0 53 0", "grow 0 53 0 400", "Eve break 0 53 0");
            assertEquals(lvl == 45, at(0, 53, 0).m_60734_() instanceof CropBlock);
        }

        set("Frank", "MINER", 0);
        Host.play(host, "setblock 0 60 0 minecraft:farmland", "setblock 2 60 0 minecraft:farmland", "Frank pos 0.5 61 0.5", "Frank fall 4",
                "Eve pos 2.5 61 0.5");
        set("Eve", "FARMER", 50);
        host.run("Eve fall 4");
        assertEquals("minecraft:dirt", BuiltInRegistries.f_256975_.m_7981_(at(0, 60, 0).m_60734_()).toString());
        assertEquals("minecraft:farmland", BuiltInRegistries.f_256975_.m_7981_(at(2, 60, 0).m_60734_()).toString());
    }

    @Test
    void minerFallAndLavaDamageIsCutByLevel() {
        set("Gus", "MINER", 14);
        set("Hal", "MINER", 15);
        assertEquals("[Gus] health: 13.0", host.run("Gus fall 10").get(0));
        assertEquals("[Hal] health: " + (20 - (float) (7 * 0.95)), host.run("Hal fall 10").get(0));
        set("Ivy", "MINER", 49);
        set("Jo", "MINER", 50);
        Host.play(host, "setblock 0 70 0 minecraft:lava", "setblock 2 70 0 minecraft:lava", "Ivy pos 0.5 70 0.5", "Jo pos 2.5 70 0.5", "tick");
        assertEquals(16.0F, host.player("Ivy").m_21223_());
        assertEquals(17.0F, host.player("Jo").m_21223_());
    }
}
