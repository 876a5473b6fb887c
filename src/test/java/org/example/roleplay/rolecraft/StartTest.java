package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.role.RoleType;

import host.Launcher;

/** J01: the host loads the mod; a player joins and gets the role and profile sync. */
class StartTest {
    @Test
    void modLoadsAndAJoiningPlayerIsSynced() {
        Launcher host = Host.start();
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("rolecraft", "medkit")));
        assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("rolecraft", "blacksmith_forge")));

        List<String> out = host.run("join Alice");
        assertTrue(out.contains("[-> Alice] SyncRolePacket"), out.toString());
        assertTrue(out.contains("[-> Alice] SyncPlayerProfilePacket"), out.toString());
        assertEquals(RoleType.NONE, PlayerRoleProvider.get(host.player("Alice")).orElse(null).getRole());
    }
}
