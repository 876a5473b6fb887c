/*
 * Normalizes, validates and formats player full names, and refreshes tab-list names. Names read
 * from the role capability pass through normalizeFullName, which collapses whitespace. A name is
 * valid with at least two words. The tab display name joins nickname and full name with " | ".
 * refreshAllTabListNames calls refreshTabListName for each player returned by
 * server.m_6846_().m_11314_().
 */
package org.example.roleplay.rolecraft.util;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.example.roleplay.rolecraft.capability.IPlayerRoles;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;

public final class PlayerIdentityUtil {
    private PlayerIdentityUtil() {}

    public static String normalizeFullName(String fullName) {
        if (fullName == null) return "";
        // Trims and collapses each whitespace run to one space: "  Anna \t  Maria " becomes "Anna
        // Maria". Null becomes "".
        return fullName.trim().replaceAll("\\s+", " ");
    }

    public static boolean isValidFullName(String fullName) {
        String normalized = normalizeFullName(fullName);
        if (normalized.isBlank()) return false;
        // After normalization words are separated by exactly one space, so the split count equals
        // the word count.
        String[] parts = normalized.split(" ");
        return parts.length >= 2;
    }

    public static String getFullName(ServerPlayer player) {
        if (player == null) return "";
        // A missing capability yields "" instead of failing.
        IPlayerRoles data = PlayerRoleProvider.get(player).orElse(null);
        return data == null ? "" : normalizeFullName(data.getFullName());
    }

    /**
     * ("Steve", "Anna Maria") gives "Steve | Anna Maria". A blank side is dropped, and both blank
     * gives "".
     */
    public static String buildTabDisplayName(String nickname, String fullName) {
        String nick = nickname == null ? "" : nickname.trim();
        String normalizedFullName = normalizeFullName(fullName);
        if (nick.isBlank()) return normalizedFullName;
        if (normalizedFullName.isBlank()) return nick;
        return nick + " | " + normalizedFullName;
    }

    public static void refreshTabListName(ServerPlayer player) {
        if (player == null) return;
        player.refreshTabListName();
    }

    public static void refreshAllTabListNames(MinecraftServer server) {
        // A null server is a no-op.
        if (server == null) return;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            refreshTabListName(player);
        }
    }
}
