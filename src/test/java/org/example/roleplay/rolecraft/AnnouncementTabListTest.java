package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;

import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.client.AnnouncementComposerScreen;
import org.example.roleplay.rolecraft.client.ClientCenterAnnouncementOverlay;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.SendAnnouncementPacket;

import host.Launcher;

/** J41 the private tab list (count for players, nick/full-name table for admins) and J40 announcements by city. */
class AnnouncementTabListTest {
    static Launcher shared;

    static Launcher host() { // the mod loads once per JVM: one host for the class
        return shared == null ? shared = Host.start() : shared;
    }

    @Test
    void tabListAndAnnouncementsFollowAdminRights() throws Exception {
        Launcher host = host();
        Host.play(host, "join Bob", "join Alice op", "join Carl", "type Bob Brown", "click Miner",
                "Alice give minecraft:wooden_hoe name=City Create", "Alice left 0 64 0", "Alice use 40 64 40", "Alice /city create Rome Carl");
        List<String> tab = Host.play(host, "key key.playerlist down", "hud");
        assertTrue(tab.contains("[client] hud: Players online: 3"), tab.toString());
        assertFalse(tab.contains("[client] hud: Nickname"));
        assertTrue(host.run("Bob /announce").contains("[Bob] chat: Unknown or incomplete command, see below for error"));

        Host.play(host, "Alice /moderator grant Bob", "tick 20");
        tab = host.run("hud");
        assertTrue(tab.containsAll(List.of("[client] hud: Nickname", "[client] hud: Full Name", "[client] hud: Bob Brown")), tab.toString());
        host.run("key key.playerlist up");

        assertTrue(host.run("Bob /announce").contains("[client] screen: AnnouncementComposerScreen \"Send Announcement\""));
        List<String> screen = Host.play(host, "mouse 75 55", "mouse 30 80", "screen");
        assertTrue(screen.containsAll(List.of("[client]   text: Carl", "[client]   text: Selected: 1", "[client]   widget \"Send\" inactive")), screen.toString());
        assertFalse(screen.contains("[client]   text: Alice"));

        ModNetwork.CHANNEL.sendToServer(new SendAnnouncementPacket(List.of(), "Hi", "", 0xFFFFFF, 100, "none"));
        assertFalse(host.run("tick").stream().anyMatch(l -> l.contains("CenterAnnouncementPacket")));

        List<String> out = Host.play(host, "mouse 246 53", "type Market opens", "mouse 246 81", "type at noon", "mouse 552 111", "click Send");
        assertTrue(out.contains("[-> Carl] CenterAnnouncementPacket"), out.toString());
        assertFalse(out.stream().anyMatch(l -> l.startsWith("[-> Alice] Center") || l.startsWith("[-> Bob] Center")));

        out = Host.play(host, "mouse 30 55", "mouse 30 95", "click Send", "hud");
        assertTrue(out.containsAll(List.of("[-> Bob] CenterAnnouncementPacket", "[Bob] sound: SoundEvent[minecraft:entity.player.levelup]",
                "[client] hud: Market opens", "[client] hud: at noon")), out.toString());
        Field color = ClientCenterAnnouncementOverlay.class.getDeclaredField("color");
        color.setAccessible(true);
        assertEquals(0xFF6B6B, color.getInt(null));
    }

    @Test
    void composerButtonsTakeTheirClicks() {
        Launcher host = host();
        host.mc.m_91152_(new AnnouncementComposerScreen(List.of()));
        for (Object o : host.mc.f_91080_.m_6702_()) { // the middle of the duration button
            if (o instanceof AbstractWidget w && w.m_6035_().getString().equals("Time: 5s")) {
                host.run("mouse " + (w.m_252754_() + w.m_5711_() / 2) + " " + (w.m_252907_() + w.m_93694_() / 2));
            }
        }
        assertTrue(host.run("screen").contains("[client]   widget \"Time: 8s\""));
        host.mc.m_91152_(null);
    }
}
