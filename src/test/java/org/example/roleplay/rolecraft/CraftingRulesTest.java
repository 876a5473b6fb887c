package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.item.ModItems;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;

import host.Launcher;

/** J16-J18: a crafting table refuses tools/armour above stone, medkits to non-medics, handcuffs to non-police. */
class CraftingRulesTest {
    static Launcher host;
    static ServerPlayer alice;

    @BeforeAll
    static void start() {
        host = Host.start();
        Host.play(host, "join Alice", "type Alice Smith", "click Miner", "Alice pos 5 64 5", "setblock 5 64 5 minecraft:crafting_table");
        alice = host.player("Alice");
    }

    /** Crafts at the table by plain clicks: each ingredient placed, the result taken and put into hotbar slot 8. */
    static List<String> craftByHand(String... grid) {
        alice.m_150109_().m_6211_();
        List<String> out = new ArrayList<>(host.run("Alice use 5 64 5"));
        for (int i = 0; i < grid.length; i++) {
            if (!grid[i].equals("-")) out.addAll(Host.play(host, "Alice give " + grid[i], "Alice slot 37", "Alice slot " + (i + 1)));
        }
        out.addAll(Host.play(host, "tick", "Alice slot 0", "Alice slot 45", "Alice close"));
        return out;
    }

    static void job(JobType job) {
        PlayerRoleProvider.get(alice).orElse(null).setJob(job);
    }

    @Test
    void toolsAndArmourAboveStoneAreRefusedAtTheTable() {
        List<String> out = host.run("Alice craft minecraft:iron_ingot minecraft:iron_ingot minecraft:iron_ingot - minecraft:stick - - minecraft:stick -");
        assertTrue(out.containsAll(List.of("[Alice] result: empty",
                "[Alice] actionbar: Armor and tools better than stone can only be made by a blacksmith at the forge")), out.toString());
        assertTrue(host.run("Alice craft minecraft:cobblestone minecraft:cobblestone minecraft:cobblestone - minecraft:stick - - minecraft:stick -")
                .contains("[Alice] result: 1 minecraft:stone_pickaxe (damage 0)"));
        assertTrue(host.run("Alice craft minecraft:oak_planks - - minecraft:oak_planks - - minecraft:stick - -")
                .contains("[Alice] result: 1 minecraft:wooden_sword (damage 0)"));
    }

    @Test
    void onlyMedicsCraftMedkitsAndARefillTakesOneDamageOff() {
        String[] medkit = {"minecraft:leather", "minecraft:red_dye", "minecraft:leather", "minecraft:leather", "rolecraft:bandage", "minecraft:leather"};
        job(JobType.NONE);
        assertTrue(craftByHand(medkit).contains("[Alice] actionbar: Only medics can craft medkits"));
        assertTrue(alice.m_150109_().m_8020_(8).m_41619_());

        job(JobType.MEDIC);
        assertTrue(host.run("Alice craft minecraft:paper minecraft:paper minecraft:paper - - - - - -").contains("[Alice] result: 3 rolecraft:bandage"));
        craftByHand(medkit);
        ItemStack kit = alice.m_150109_().m_8020_(8);
        assertEquals(List.of(ModItems.MEDKIT.get(), 10), List.of(kit.m_41720_(), kit.m_41773_()));
        Host.play(host, "Alice slot 44", "Alice slot 1", "Alice give rolecraft:bandage", "Alice slot 36", "Alice slot 2", "tick", "Alice slot 0", "Alice slot 44");
        kit = alice.m_150109_().m_8020_(8);
        assertEquals(List.of(ModItems.MEDKIT.get(), 9), List.of(kit.m_41720_(), kit.m_41773_()));
    }

    @Test
    void onlyPoliceCraftHandcuffs() {
        job(JobType.NONE);
        assertTrue(craftByHand("minecraft:iron_ingot", "minecraft:chain", "minecraft:iron_ingot")
                .contains("[Alice] actionbar: Only police officers can craft handcuffs"));
        assertTrue(alice.m_150109_().m_8020_(8).m_41619_());
        job(JobType.POLICEMAN);
        craftByHand("minecraft:iron_ingot", "minecraft:chain", "minecraft:iron_ingot");
        assertEquals(ModItems.HANDCUFFS.get(), alice.m_150109_().m_8020_(8).m_41720_());
    }

    @Test
    void blacksmithsCraftToolsAndArmourAboveStoneAtTheTable() {
        PlayerRoleProvider.get(alice).orElse(null).setRole(RoleType.BLACKSMITH);
        List<String> out = host.run("Alice craft minecraft:iron_ingot minecraft:iron_ingot minecraft:iron_ingot - minecraft:stick - - minecraft:stick -");
        PlayerRoleProvider.get(alice).orElse(null).setRole(RoleType.MINER);
        assertTrue(out.contains("[Alice] result: 1 minecraft:iron_pickaxe (damage 0)"), out.toString());
    }

    @Test
    void aRefusedResultTakenByAClickLeavesAnOwnedStackAlone() {
        alice.m_150109_().m_6211_();
        alice.m_150109_().m_6836_(8, new ItemStack(Items.f_42385_));
        host.run("Alice use 5 64 5");
        String[] grid = {"minecraft:iron_ingot", "minecraft:iron_ingot", "minecraft:iron_ingot", "-", "minecraft:stick", "-", "-", "minecraft:stick"};
        for (int i = 0; i < grid.length; i++) {
            if (!grid[i].equals("-")) Host.play(host, "Alice give " + grid[i], "Alice slot 37", "Alice slot " + (i + 1));
        }
        host.run("Alice slot 0"); // the result taken before a tick clears it
        assertTrue(alice.f_36096_.m_142621_().m_41619_());
        assertEquals(Items.f_42385_, alice.m_150109_().m_8020_(8).m_41720_());
        host.run("Alice close");
    }
}
