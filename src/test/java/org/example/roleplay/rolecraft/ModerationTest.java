package org.example.roleplay.rolecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.example.roleplay.rolecraft.world.ModerationLogData;

import host.Launcher;

/** J35: kick, ban with and without duration and reason, pardon, moderators, the moderation log. */
class ModerationTest {
    static Launcher host;

    @BeforeAll
    static void start() {
        host = Host.start();
        Host.play(host, "join Alice op", "join Bob", "join Carl");
    }

    @Test
    void kickBanPardonAreLoggedAndBansHoldAtLogin() {
        List<String> out = host.run("Alice /kick Carl spamming chat");
        assertTrue(out.contains("[Carl] disconnected: You have been kicked from the server.\nReason: spamming chat"), out.toString());
        assertTrue(host.run("Alice /kick Nobody").contains("[Alice] chat: Player not found: Nobody"));

        assertTrue(host.run("Alice /ban Carl 30m griefing").contains("[Alice] chat: Banned Carl"));
        assertTrue(host.run("join Carl").stream().anyMatch(l -> l.startsWith("[Carl] disconnected: You are banned from this server.\nReason: griefing\nYour ban will be removed on ")));
        assertTrue(host.run("Alice /ban Dave").contains("[Alice] chat: Player not found: Dave"));
        assertTrue(host.run("Alice /pardon Carl").contains("[Alice] chat: Unbanned Carl"));
        assertTrue(host.run("join Carl").stream().noneMatch(l -> l.contains("disconnected")));

        // not a duration: the whole text is the reason of a permanent ban
        out = host.run("Alice /ban Carl 2x griefing");
        assertTrue(out.contains("[Carl] disconnected: You have been banned from this server.\nReason: 2x griefing"), out.toString());
        assertEquals(List.of("[Carl] disconnected: You are banned from this server.\nReason: 2x griefing"), host.run("join Carl"));
        Host.play(host, "Alice /rpardon Carl appeal accepted", "join Carl");

        assertEquals(3, host.run("Alice /modlogs Carl 2").stream().filter(l -> l.startsWith("[Alice] chat:")).count());
        List<String> logs = host.run("Alice /modlogs Carl");
        for (String entry : List.of("KICK Alice -> Carl: spamming chat", "BAN Alice -> Carl (30m): griefing", "PARDON Alice -> Carl",
                "BAN Alice -> Carl: 2x griefing", "PARDON Alice -> Carl: appeal accepted")) {
            assertTrue(logs.stream().anyMatch(l -> l.endsWith(entry)), logs.toString());
        }
    }

    @Test
    void onlyAdminsAndModeratorsModerate() {
        assertTrue(host.run("Bob /kick Carl").contains("[Bob] chat: Unknown or incomplete command, see below for error"));
        assertTrue(host.run("Alice /moderator grant Bob").contains("[Alice] chat: Bob is now a moderator"));
        assertTrue(host.run("Alice /moderator list").contains("[Alice] chat: Moderators: Bob"));
        assertTrue(host.run("Bob /moderator list").contains("[Bob] chat: Unknown or incomplete command, see below for error"));
        List<String> out = host.run("Bob /kick Carl");
        assertTrue(out.contains("[Bob] chat: Kicked Carl") && out.contains("[Alice] chat: [Bob: Kicked Carl]"), out.toString());
        host.run("Alice /moderator revoke Bob");
        assertTrue(host.run("Alice /moderator list").contains("[Alice] chat: Moderators: -"));
        assertTrue(host.run("Bob /ban Alice").contains("[Bob] chat: Unknown or incomplete command, see below for error"));
        assertTrue(ModerationLogData.get(host.server).recent("Bob", 10).stream().anyMatch(e -> e.action.equals("MODERATOR_REVOKE")));
        host.run("join Carl");
    }
}
