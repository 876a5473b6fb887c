package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.network.AdminActionPacket;
import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

import host.Launcher;

/** J19: use/craft permissions by scope (player > job > role > global, exact before namespace:*), armour, vehicles, blocks. */
class ItemPermissionTest {
    static Launcher host;

    @BeforeAll
    static void start() {
        host = Host.start();
        Host.play(host, "join Alice op", "join Bob", "join Carl", "join Dan");
        for (String p : List.of("Alice", "Bob", "Dan")) {
            ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket(p, "MINER", p.equals("Alice") ? "NONE" : "POLICEMAN", 0));
        }
        for (String[] s : new String[][] {
                {"SET_USE_DENY", "GLOBAL", "GLOBAL", "stick"}, {"SET_CRAFT_DENY", "GLOBAL", "GLOBAL", "stick"},
                {"SET_USE_DENY", "GLOBAL", "GLOBAL", "oak_boat"}, {"SET_USE_DENY", "GLOBAL", "GLOBAL", "chest_minecart"},
                {"SET_USE_DENY", "GLOBAL", "GLOBAL", "crafting_table"}, {"SET_USE_DENY", "GLOBAL", "GLOBAL", "iron_helmet"},
                {"SET_USE_ALLOW", "ROLES", "MINER", "stick"}, {"SET_CRAFT_ALLOW", "ROLES", "MINER", "*"},
                {"SET_USE_DENY", "JOBS", "POLICEMAN", "stick"}, {"SET_CRAFT_DENY", "JOBS", "POLICEMAN", "stick"},
                {"SET_USE_ALLOW", "PLAYERS", "Dan", "stick"}, {"SET_USE_DENY", "PLAYERS", "Dan", "*"}}) {
            ModNetwork.CHANNEL.sendToServer(new AdminActionPacket(s[0], s[1], s[2], "minecraft:" + s[3]));
        }
        host.run("tick");
    }

    private static boolean refused(String name, String... lines) {
        return Host.play(host, lines).stream().anyMatch(l -> l.startsWith("[" + name + "] actionbar: You are not allowed to"));
    }

    @Test
    void narrowerScopeWinsForUseAndCraft() {
        assertTrue(refused("Carl", "Carl give minecraft:stick", "Carl useitem"));
        assertFalse(refused("Alice", "Alice give minecraft:stick", "Alice useitem"));
        assertTrue(refused("Bob", "Bob give minecraft:stick", "Bob useitem"));
        assertFalse(refused("Dan", "Dan give minecraft:stick", "Dan useitem"));
        assertTrue(refused("Dan", "Dan give minecraft:wooden_sword", "Dan left 0 64 0"));
        assertFalse(refused("Carl", "Carl give minecraft:wooden_sword", "Carl left 0 64 0"));

        String planks = "craft minecraft:oak_planks - minecraft:oak_planks -";
        List<String> out = Host.play(host, "Carl " + planks, "Alice " + planks, "Bob " + planks);
        assertTrue(out.containsAll(List.of("[Carl] result: empty", "[Carl] actionbar: You are not allowed to craft this item",
                "[Alice] result: 4 minecraft:stick", "[Bob] result: empty")), out.toString());
    }

    @Test
    void deniedArmourVehiclesAndBlocks() {
        ServerPlayer carl = host.player("Carl");
        Host.play(host, "Carl select 2", "Carl give minecraft:iron_helmet", "Carl slot 38 shift");
        assertEquals(Items.f_42468_, carl.m_6844_(EquipmentSlot.HEAD).m_41720_());
        host.run("tick");
        assertTrue(carl.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertTrue(carl.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == Items.f_42468_));

        Host.play(host, "spawn minecraft:boat 1 64 1", "spawn minecraft:minecart 2 64 2", "spawn minecraft:chest_minecart 3 64 3",
                "setblock 4 64 4 minecraft:crafting_table");
        assertTrue(refused("Carl", "Carl interact minecraft:boat"));
        assertFalse(refused("Carl", "Carl interact minecraft:minecart"));
        assertTrue(refused("Carl", "Carl interact minecraft:chest_minecart"));
        assertTrue(refused("Carl", "Carl use 4 64 4"));
        assertTrue(carl.f_36096_ == carl.f_36095_);
    }

    @Test
    void aConfigFileThatCannotBeReadIsNotOverwritten() throws Exception {
        Path file = FMLPaths.CONFIGDIR.get().resolve("rolecraft/permissions.json");
        String saved = Files.readString(file);
        byte[] edited = saved.replace("\"frozenPlayers\": []", "\"frozenPlayers\": [\"Jo\u00e3o\"]").getBytes(StandardCharsets.ISO_8859_1);
        Files.write(file, edited); // a hand edit saved as Latin-1, then Reload pressed
        ModNetwork.CHANNEL.sendToServer(new AdminActionPacket("RELOAD_CONFIG", "", "", ""));
        ModNetwork.CHANNEL.sendToServer(new AdminActionPacket("SET_USE_DENY", "GLOBAL", "GLOBAL", "minecraft:apple"));
        host.run("tick");
        assertArrayEquals(edited, Files.readAllBytes(file));
        Files.writeString(file, saved);
        ModNetwork.CHANNEL.sendToServer(new AdminActionPacket("RELOAD_CONFIG", "", "", ""));
        host.run("tick");
    }
}
