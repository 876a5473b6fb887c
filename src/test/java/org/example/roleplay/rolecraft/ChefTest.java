package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ChestMenu;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.network.AdminChangeRolePacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

import host.Launcher;

/** J24: Farmer's Delight stations (blocks of farmersdelight with a menu) open for chefs only. */
class ChefTest {
    @Test
    void onlyChefsUseFarmersDelightStations() {
        Launcher host = Host.start();
        Host.play(host, "join Alice op", "join Bob", "join Carl");
        ModNetwork.CHANNEL.sendToServer(new AdminChangeRolePacket("Carl", "FARMER", "CHEF", 0));
        Host.play(host, "tick", "setblock 1 64 1 farmersdelight:cooking_pot", "setblock 2 64 2 minecraft:crafting_table");
        ServerPlayer bob = host.player("Bob");
        assertTrue(host.run("Bob use 1 64 1").contains("[Bob] actionbar: Only chefs can use this"));
        assertTrue(bob.f_36096_ == bob.f_36095_);
        host.run("Bob use 2 64 2");
        assertFalse(bob.f_36096_ == bob.f_36095_);
        assertFalse(host.run("Carl use 1 64 1").contains("[Carl] actionbar: Only chefs can use this"));
        assertTrue(host.player("Carl").f_36096_ instanceof ChestMenu);
    }
}
