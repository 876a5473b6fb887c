package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import host.Launcher;

/** J27: building, using and attacking in a city and its plots, per stranger, member, resident, owner and official. */
class CityProtectionTest {
    private Launcher host;

    @Test
    void eachRankMayDoWhatTheRulesAllow() {
        host = Host.start();
        Host.play(host, "join Alice op", "join Bob", "join Carl", "join Dan", "join Eve",
                "Alice give minecraft:wooden_hoe name=City Create", "Alice left 0 64 0", "Alice use 40 64 40",
                "Alice /city create Rivertown Bob", "Alice pos 5 64 5", "Alice /city resident add Carl",
                "Alice give minecraft:stick name=Plot Select", "Alice /plot target Carl", "Alice left 2 64 2",
                "Alice use 8 64 8", "Alice /plot create", "Alice /plot member add Eve", "Alice /plot target free",
                "Alice left 15 64 15", "Alice use 20 64 20", "Alice /plot create",
                "setblock 5 64 5 minecraft:stone", "setblock 6 64 6 minecraft:crafting_table",
                "setblock 30 64 30 minecraft:stone", "setblock 31 64 31 minecraft:crafting_table",
                "setblock 17 64 17 minecraft:stone", "spawn minecraft:cow 7 64 7");
        String plotBuild = "You can't build on this plot", cityBuild = "You can't build in this city";
        check("Dan break 5 64 5", plotBuild);
        check("Dan place minecraft:dirt 5 65 5", plotBuild);
        check("Dan use 6 64 6", "You can't use that on this plot");
        check("Dan attack minecraft:cow", "This doesn't belong to you");
        check("Dan break 30 64 30", cityBuild);
        check("Dan place minecraft:dirt 30 65 30", cityBuild);
        host.run("setblock 30 65 30 minecraft:stone"); // the refused placement left no owner there
        check("Carl break 30 65 30", null);
        check("Dan use 31 64 31", null);
        check("Dan place minecraft:dirt 100 65 100", null);
        check("Carl break 100 65 100", "This doesn't belong to you");
        assertEquals(Blocks.f_50493_, host.server.m_129783_().m_8055_(new BlockPos(100, 65, 100)).m_60734_());
        check("Dan interact minecraft:cow", "You can't use that on this plot");
        Host.play(host, "Dan give minecraft:water_bucket");
        check("Dan use 30 64 30", cityBuild);
        Host.play(host, "Dan give minecraft:minecart", "Dan pos 5 64 5");
        check("Dan useitem", null);
        Host.play(host, "Dan give minecraft:crafting_table");
        check("Dan useitem", "This doesn't belong to you");
        host.run("Dan pos 30 64 30");
        check("Dan useitem", "You can't use that in this city");
        check("Eve place minecraft:dirt 4 65 4", null);
        check("Eve use 6 64 6", null);
        check("Eve break 30 64 30", cityBuild);
        check("Carl break 17 64 17", plotBuild);
        check("Carl break 30 64 30", null);
        check("Bob break 17 64 17", null);
        check("Bob attack minecraft:cow", null);
        var level = host.server.m_129783_();
        assertEquals(Blocks.f_50069_, level.m_8055_(new BlockPos(5, 64, 5)).m_60734_());
        assertEquals(Blocks.f_50016_, level.m_8055_(new BlockPos(5, 65, 5)).m_60734_());
        assertEquals(Blocks.f_50016_, level.m_8055_(new BlockPos(17, 64, 17)).m_60734_());
    }

    private void check(String line, String refusal) {
        String who = line.substring(0, line.indexOf(' '));
        var bars = host.run(line).stream().filter(l -> l.startsWith("[" + who + "] actionbar: ")).map(l -> l.substring(who.length() + 14)).toList();
        assertEquals(refusal == null ? java.util.List.of() : java.util.List.of(refusal), bars, line);
        host.run(who + " close");
    }
}
