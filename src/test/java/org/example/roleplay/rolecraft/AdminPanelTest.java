package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.capability.IPlayerRoles;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.network.CapturePlayerScreenshotPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.role.RoleType;

import host.Launcher;

/** J38 the admin panel (players online and offline, actions, offline role edits, stats) and J39 its screenshot. */
class AdminPanelTest {
    static Launcher host;

    @BeforeAll
    static void start() {
        host = Host.start();
        Host.play(host, "join Bob", "join Alice op", "join Carl", "Bob close",
                "Alice give minecraft:wooden_hoe name=City Create", "Alice left 0 64 0", "Alice use 40 64 40", "Alice /city create Rome",
                "Alice pos 5 65 5", "Alice /city resident add Carl", "Alice give minecraft:stick name=Plot Select",
                "Alice left 2 64 2", "Alice use 8 64 8", "Alice /plot target Carl", "Alice /plot create", "leave Carl");
        assertFalse(Host.play(host, "key key.rolecraft.admin_panel", "tick").stream().anyMatch(l -> l.contains("AdminScreen")));
        host.run("Alice /moderator grant Bob");
        assertTrue(Host.play(host, "key key.rolecraft.admin_panel", "tick").contains("[client] screen: AdminScreen \"RoleCraft Admin Panel\""));
    }

    @Test
    void panelListsPlayersAndActsOnThemAlsoOffline() {
        List<String> out = Host.play(host, "click Carl", "screen");
        assertTrue(out.containsAll(List.of("[client]   text: Role: None, Job: None", "[client]   text: City: Rome",
                "[client]   text: City members: Alice, Carl", "[client]   text: Plots: 1")), out.toString());
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[client]   text: Offline, last seen ")));
        Host.play(host, "click Role: None", "mouse 427 135", "type 5", "click Apply");

        assertTrue(host.run("join Carl").stream().noneMatch(l -> l.contains("OpenRoleSelectPacket")));
        IPlayerRoles carl = PlayerRoleProvider.get(host.player("Carl")).orElse(null);
        assertEquals(RoleType.CIVIL, carl.getRole());
        assertEquals(5, carl.getRoleLevel());

        PermissionConfig cfg = PermissionConfig.get();
        Host.play(host, "click Stats: Global", "mouse 427 215", "type minecraft:stone", "mouse 531 215", "type 7", "click Set Stat");
        assertFalse(cfg.getRoleStats("CIVIL").xpValues.containsKey("minecraft:stone"));
        host.server.m_6846_().m_11253_(host.player("Bob").m_36316_());
        out = Host.play(host, "click Set Stat", "screen");
        assertTrue(out.containsAll(List.of("[-> Bob] AdminSyncStatsPacket", "[client]   text: [XP] minecraft:stone = 7")), out.toString());
        assertEquals(7, cfg.getRoleStats("CIVIL").xpValues.get("minecraft:stone"));
    }

    @Test
    void screenshotOfSelfIsSavedAndOthersExpire() throws Exception {
        List<String> out = Host.play(host, "click Bob", "click Screenshot");
        assertTrue(out.contains("[Bob] chat: Screenshot of Bob requested"), out.toString());
        String saved = out.stream().filter(l -> l.startsWith("[Bob] chat: Screenshot of Bob saved as screenshots/")).findFirst().orElseThrow();
        assertTrue(new File(host.mc.f_91069_, saved.substring(saved.indexOf("screenshots/"))).length() > 0);

        out = Host.play(host, "click Alice", "click Screenshot");
        assertTrue(out.containsAll(List.of("[-> Alice] CapturePlayerScreenshotPacket", "[Bob] chat: Screenshot of Alice requested")), out.toString());
        Field f = CapturePlayerScreenshotPacket.class.getDeclaredField("PENDING");
        f.setAccessible(true);
        for (Object req : ((Map<?, ?>) f.get(null)).values()) {
            Field last = req.getClass().getDeclaredField("lastActivity");
            last.setAccessible(true);
            last.setLong(req, last.getLong(req) - 31_000);
        }
        assertTrue(host.run("tick 20").contains("[Bob] chat: The screenshot of Alice did not arrive in time"));

        ModNetwork.CHANNEL.sendToServer(new CapturePlayerScreenshotPacket("Nobody"));
        assertTrue(host.run("tick").contains("[Bob] chat: Nobody is not online"));
    }
}
