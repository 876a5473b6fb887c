package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.blacksmith.BlacksmithPower;
import org.example.roleplay.rolecraft.blockentity.BlacksmithForgeBlockEntity;
import org.example.roleplay.rolecraft.capability.IPlayerRoles;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.menu.BlacksmithEnchantMenu;
import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.util.LevelingUtil;

import host.Launcher;

/** J12-J15: blacksmith energy, the forge, the enchanting table and the anvil. */
class BlacksmithWorkTest {
    static Launcher host;
    static ServerPlayer alice;

    @BeforeAll
    static void start() {
        host = Host.start();
        Host.play(host, "join Alice", "join Bob", "type Alice Smith", "click Blacksmith", "Alice pos 0 64 2", "Bob pos 1 64 2");
        alice = host.player("Alice");
        for (String p : List.of("Alice", "Bob")) PermissionConfig.get().setNewbieAntiTroll(host.player(p).m_20148_(), 0L);
    }

    @BeforeEach
    void reset() {
        Host.play(host, "Alice close", "Bob close");
        alice.m_150109_().m_6211_();
        roles("Bob").setRole(RoleType.NONE);
        level(0);
        energy(100);
    }

    static IPlayerRoles roles(String name) {
        return PlayerRoleProvider.get(host.player(name)).orElse(null);
    }

    static void level(int level) {
        roles("Alice").setRoleLevel(level);
        roles("Alice").setRoleXp(LevelingUtil.totalRequiredForLevel(level));
    }

    static void energy(int value) {
        BlacksmithPower.fillToMax(alice);
        BlacksmithPower.consume(alice, 100 - value);
    }

    /** Puts a stack into slot `to` of Alice's open menu through her last hotbar slot (menu slot `hotbar`). */
    static List<String> put(int hotbar, String item, int to) {
        return Host.play(host, "Alice select 8", "Alice give " + item, "Alice slot " + hotbar, "Alice slot " + to);
    }

    static List<ItemStack> stacks(String item) {
        return alice.m_150109_().f_35974_.stream().filter(s -> BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()).m_135815_().equals(item)).toList();
    }

    static int count(String item) {
        return stacks(item).stream().mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void forgeWorksForOneSmithAtATimeAndEnergyRegenerates() {
        Host.play(host, "Alice pos 5 64 5", "setblock 5 64 5 minecraft:crafting_table");
        List<String> out = host.run("Alice craft minecraft:iron_ingot minecraft:anvil minecraft:iron_ingot minecraft:water_bucket"
                + " minecraft:furnace minecraft:water_bucket minecraft:iron_block minecraft:iron_block minecraft:iron_block");
        assertTrue(out.contains("[Alice] result: 1 rolecraft:blacksmith_forge"), out.toString());
        assertEquals(1, count("blacksmith_forge"));
        assertEquals(0, count("water_bucket") + count("bucket"));

        Host.play(host, "Alice pos 0 64 2", "Alice place rolecraft:blacksmith_forge 0 64 0");
        assertTrue(host.run("Bob use 0 64 0").contains("[-> Bob] AntiTrollOverlayPacket"));
        roles("Bob").setRole(RoleType.BLACKSMITH);
        assertTrue(host.run("Alice use 0 64 0").contains("[client] screen: BlacksmithForgeScreen \"Blacksmith Forge\""));
        assertTrue(host.run("Bob use 0 64 0").contains("[Bob] actionbar: Someone else is using this station"));

        BlacksmithForgeBlockEntity be = (BlacksmithForgeBlockEntity) alice.m_9236_().m_7702_(new BlockPos(0, 64, 0));
        put(45, "minecraft:iron_ingot", 2);
        put(45, "minecraft:iron_ingot", 5);
        put(45, "minecraft:stick 3", 8);
        host.run("tick");
        assertEquals("iron_sword", BuiltInRegistries.f_257033_.m_7981_(be.getInv().m_8020_(9).m_41720_()).m_135815_());
        out = Host.play(host, "click Create", "tick", "hud");
        assertTrue(out.containsAll(List.of("[-> Alice] BlacksmithPowerSyncPacket", "[client] hud: Energia 65/100")), out.toString());
        assertEquals(1, be.getState());

        Host.play(host, "tick 100", "Alice close");
        assertEquals(List.of(2, 3, 65), List.of(count("iron_ingot"), count("stick"), BlacksmithPower.get(alice)));

        host.run("Alice use 0 64 0");
        put(45, "minecraft:iron_ingot 2", 2);
        put(45, "minecraft:iron_ingot 2", 5);
        put(45, "minecraft:stick 2", 8);
        Host.play(host, "tick", "click Create", "tick 299");
        assertEquals(List.of(1, 30), List.of(be.getState(), BlacksmithPower.get(alice)));
        Host.play(host, "tick", "Alice slot 0 shift");
        assertEquals(1, count("iron_sword"));
        assertTrue(roles("Alice").getRoleXp() >= 70);

        out = Host.play(host, "tick", "click Create");
        assertTrue(out.contains("[Alice] actionbar: Not enough energy: 5 more needed"), out.toString());
        assertEquals(0, be.getState());
        host.run("tick 200");
        assertEquals(31, BlacksmithPower.get(alice));

        Host.play(host, "Alice close", "Alice break 0 64 0"); // the forge and the three items left in it
        assertEquals(List.of(1, 4, 4), List.of(count("blacksmith_forge"), count("iron_ingot"), count("stick")));
    }

    @Test
    void forgeBrokenMidWorkDropsTheConsumedItems() {
        Host.play(host, "Alice pos 20 64 2", "Alice give rolecraft:blacksmith_forge", "Alice place rolecraft:blacksmith_forge 20 64 0", "Alice use 20 64 0");
        BlacksmithForgeBlockEntity be = (BlacksmithForgeBlockEntity) alice.m_9236_().m_7702_(new BlockPos(20, 64, 0));
        put(45, "minecraft:iron_ingot", 2);
        put(45, "minecraft:iron_ingot", 5);
        put(45, "minecraft:stick", 8);
        Host.play(host, "tick", "click Create", "tick 20", "Alice break 20 64 0"); // broken mid-work
        assertEquals(List.of(2, 1, 0), List.of(count("iron_ingot"), count("stick"), be.getState()));
    }

    @Test
    void enchantingNeedsLevelTierEnergyLapisAndTimeAndStopsOnHitOrDistance() {
        host.run("setblock 10 64 10 minecraft:enchanting_table");
        for (String p : List.of("8 64 9", "8 64 10", "8 64 11", "12 64 9", "12 64 10")) host.run("setblock " + p + " minecraft:bookshelf");
        for (int i = 0; i < 10; i++) host.run("setblock " + (8 + i % 5) + " " + (64 + i / 5) + " 8 minecraft:bookshelf");
        level(5);
        Host.play(host, "Alice pos 10 64 12", "Bob pos 11 64 12");
        assertTrue(host.run("Bob use 10 64 10").contains("[-> Bob] AntiTrollOverlayPacket"));
        assertTrue(host.run("Alice use 10 64 10").contains("[Alice] actionbar: You need blacksmith level 10 to enchant"));

        level(20);
        host.run("Alice use 10 64 10");
        put(37, "minecraft:iron_sword", 0);
        put(37, "minecraft:lapis_lazuli 4", 1);
        host.run("tick");
        BlacksmithEnchantMenu m = (BlacksmithEnchantMenu) alice.f_36096_;
        assertEquals(1, m.getAllowedRow());
        assertTrue(host.run("screen").contains("[client]   text: Locked at your level"));
        assertTrue(Host.play(host, "mouse 293 131", "tick").get(0).startsWith("[Alice] actionbar: Needs "));
        assertTrue(Host.play(host, "mouse 293 150", "tick").isEmpty());
        energy(50);
        assertEquals(0, m.getAllowedRow());
        assertTrue(host.run("screen").contains("[client]   text: Not enough energy: 10 more needed"));
        assertTrue(Host.play(host, "mouse 293 131", "tick").isEmpty());

        energy(90);
        put(37, "minecraft:lapis_lazuli 60", 1);
        int lapis = 64 - m.getLapisRequired(0);
        int xp = roles("Alice").getRoleXp(), levels = alice.f_36078_;
        assertTrue(Host.play(host, "mouse 293 112", "tick 299").contains("[Alice] actionbar: Enchanting..."));
        assertEquals(List.of(90, 0), List.of(BlacksmithPower.get(alice), count("iron_sword")));
        host.run("tick 2");
        assertEquals(60, BlacksmithPower.get(alice));
        assertTrue(stacks("iron_sword").get(0).m_41793_());
        assertEquals(lapis, m.m_38853_(1).m_7993_().m_41613_());
        assertTrue(roles("Alice").getRoleXp() > xp);
        assertEquals(levels, alice.f_36078_);

        put(37, "minecraft:iron_sword", 0);
        Host.play(host, "mouse 293 112", "tick 20", "Bob attack Alice", "tick");
        assertEquals(alice.f_36095_, alice.f_36096_);
        assertEquals(List.of(2, 60), List.of(count("iron_sword"), BlacksmithPower.get(alice)));

        host.run("Alice use 10 64 10");
        put(37, "minecraft:iron_sword", 0);
        put(37, "minecraft:lapis_lazuli 64", 1);
        Host.play(host, "mouse 293 112", "tick 20", "Alice pos 10 64 30", "tick");
        assertEquals(alice.f_36095_, alice.f_36096_);
        assertEquals(List.of(3, 60), List.of(count("iron_sword"), BlacksmithPower.get(alice)));
    }

    @Test
    void anvilChargesTwiceItsCostInEnergyWithXpAndPerks() {
        Host.play(host, "setblock 3 64 5 minecraft:anvil", "Alice pos 3 64 7", "Bob pos 4 64 7");
        assertTrue(host.run("Bob use 3 64 5").contains("[-> Bob] AntiTrollOverlayPacket"));
        energy(5);
        Host.play(host, "Alice levels 20", "Alice use 3 64 5");
        for (int lvl : new int[]{0, 35}) {
            level(lvl);
            Host.play(host, "Alice select 8", "Alice give minecraft:iron_pickaxe");
            alice.m_150109_().m_8020_(8).m_41721_(200);
            Host.play(host, "Alice slot 38", "Alice slot 0");
            put(38, "minecraft:iron_ingot 4", 1);
            if (lvl == 0) {
                List<String> out = Host.play(host, "tick 200", "screen", "Alice slot 2 shift");
                assertTrue(out.containsAll(List.of("[-> Alice] AnvilEnergySyncPacket", "[Alice] actionbar: Not enough energy",
                        "[client]   text: Energy needed: 8", "[client]   text: Not enough energy")), out.toString());
                assertEquals(List.of(5, 0), List.of(BlacksmithPower.get(alice), count("iron_pickaxe")));
                energy(100);
                Host.play(host, "Alice slot 1", "Alice slot 1");
            }
            int xp = roles("Alice").getRoleXp();
            host.run("Alice slot 2 shift");
            assertEquals(0, stacks("iron_pickaxe").get(0).m_41773_());
            assertTrue(roles("Alice").getRoleXp() > xp);
            alice.m_150109_().m_6211_();
        }
        assertEquals(List.of(100 - 8 - 7, 12), List.of(BlacksmithPower.get(alice), alice.f_36078_));
    }
}
