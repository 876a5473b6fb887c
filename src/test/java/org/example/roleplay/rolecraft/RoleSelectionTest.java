package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.capability.IPlayerRoles;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.client.ClientRoleCache;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.SetRolePacket;
import org.example.roleplay.rolecraft.role.RoleType;

import host.Launcher;

/** J02: the role screen on first join, the full-name rule, one pick unless an admin allows another. */
class RoleSelectionTest {
    @Test
    void firstJoinPicksARoleOnceUnlessReselectIsAllowed() {
        Launcher host = Host.start();
        assertTrue(Host.play(host, "join Alice op").contains("[client] screen: RoleSelectScreen \"Choose Your Role\""));
        host.run("join Bob");

        // one word is not a full name: the screen keeps its buttons off, the server refuses it too
        host.run("type Alice");
        assertTrue(host.run("screen").contains("[client]   widget \"Miner\" inactive"));
        ModNetwork.CHANNEL.sendToServer(new SetRolePacket(RoleType.MINER, "Alice"));
        assertTrue(host.run("tick").contains("[Alice] chat: Enter your first and last name"));

        List<String> out = Host.play(host, "type  Smith", "click Miner", "key key.playerlist down", "hud");
        assertTrue(out.contains("[Alice] chat: Your role is now: Miner"), out.toString());
        assertTrue(out.contains("[-> Alice] SyncRolePacket"));
        assertTrue(out.containsAll(List.of("[client] hud: Nickname", "[client] hud: Full Name", "[client] hud: Alice Smith")), out.toString());
        assertEquals("Alice | Alice Smith", host.player("Alice").m_8957_().getString());
        IPlayerRoles roles = roles(host, "Alice");
        assertEquals(RoleType.MINER, roles.getRole());
        assertEquals("Alice Smith", roles.getFullName());
        assertEquals(RoleType.MINER, ClientRoleCache.ROLE);

        ModNetwork.CHANNEL.sendToServer(new SetRolePacket(RoleType.FARMER, "Alice Smith"));
        assertTrue(host.run("tick").contains("[Alice] chat: You can't change your role. Ask an admin."));
        assertEquals(RoleType.MINER, roles.getRole());

        assertFalse(host.run("Bob /role reselect Alice").stream().anyMatch(l -> l.contains("OpenRoleSelectPacket")));
        assertTrue(host.run("Alice /role reselect Alice").contains("[-> Alice] OpenRoleSelectPacket"));
        assertTrue(Host.play(host, "type Alice Smith", "click Farmer").contains("[Alice] chat: Your role is now: Farmer"));
        assertEquals(RoleType.FARMER, roles.getRole());
    }

    private static IPlayerRoles roles(Launcher host, String name) {
        return PlayerRoleProvider.get(host.player(name)).orElse(null);
    }
}
