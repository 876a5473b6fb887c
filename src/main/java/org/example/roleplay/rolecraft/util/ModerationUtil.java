package org.example.roleplay.rolecraft.util;

import com.mojang.authlib.GameProfile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.UserBanList;
import net.minecraft.server.players.UserBanListEntry;

import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.world.ModerationLogData;

/**
 * Kick, ban (the server's ban list), pardon and moderators; every action goes to ModerationLogData.
 */
public final class ModerationUtil {
    private static final Pattern DURATION = Pattern.compile("(\\d+)([smhdw])", Pattern.CASE_INSENSITIVE);

    private ModerationUtil() {}

    public static boolean canUseModerationCommands(CommandSourceStack src) {
        if (src.m_6761_(2)) return true; // hasPermission
        ServerPlayer sp = src.m_230896_(); // getPlayer
        return sp != null && isModerator(sp);
    }

    public static boolean isModerator(ServerPlayer sp) {
        return PermissionConfig.get().isModerator(sp.m_20148_());
    }

    public static boolean kickPlayer(CommandSourceStack src, String name, String reason) {
        PlayerRoleDataUtil.ResolvedPlayer target = PlayerRoleDataUtil.resolve(src.m_81377_(), name);
        if (target == null || target.onlinePlayer() == null) return false;
        target.onlinePlayer().f_8906_.m_9942_(reason.isBlank()
                ? Component.m_237115_("rolecraft.moderation.kick.message")
                : Component.m_237110_("rolecraft.moderation.kick.message_reason", reason));
        log(src, "KICK", target.name(), reason, "");
        return true;
    }

    /** "30m", "12h", "7d", "2w", "45s": milliseconds, or null when invalid. */
    public static Long parseDuration(String text) {
        if (text == null) return null;
        Matcher m = DURATION.matcher(text.trim());
        if (!m.matches()) return null;
        long n = Long.parseLong(m.group(1));
        if (n <= 0) return null;
        long unit = switch (m.group(2).toLowerCase(Locale.ROOT)) {
            case "s" -> 1000L;
            case "m" -> 60_000L;
            case "h" -> 3_600_000L;
            case "d" -> 86_400_000L;
            default -> 604_800_000L;
        };
        return n * unit;
    }

    public static boolean banPlayer(CommandSourceStack src, String name, String reason, String duration) {
        PlayerRoleDataUtil.ResolvedPlayer target = PlayerRoleDataUtil.resolve(src.m_81377_(), name);
        if (target == null) return false;
        Long ms = parseDuration(duration);
        Date expires = ms == null ? null : new Date(System.currentTimeMillis() + ms);
        UserBanList bans = src.m_81377_().m_6846_().m_11295_();
        bans.m_11381_(new UserBanListEntry(new GameProfile(target.uuid(), target.name()), new Date(),
                src.m_81368_(), expires, reason.isBlank() ? null : reason));
        if (target.onlinePlayer() != null) {
            target.onlinePlayer().f_8906_.m_9942_(reason.isBlank()
                    ? Component.m_237115_("rolecraft.moderation.ban.message")
                    : Component.m_237110_("rolecraft.moderation.ban.message_reason", reason));
        }
        log(src, "BAN", target.name(), reason, ms == null ? "" : duration);
        return true;
    }

    public static boolean pardonPlayer(CommandSourceStack src, String name, String reason) {
        PlayerRoleDataUtil.ResolvedPlayer target = PlayerRoleDataUtil.resolve(src.m_81377_(), name);
        if (target == null) return false;
        src.m_81377_().m_6846_().m_11295_().m_11393_(new GameProfile(target.uuid(), target.name()));
        log(src, "PARDON", target.name(), reason, "");
        return true;
    }

    public static boolean setModerator(MinecraftServer server, String name, boolean enabled) {
        PlayerRoleDataUtil.ResolvedPlayer target = PlayerRoleDataUtil.resolve(server, name);
        if (target == null) return false;
        PermissionConfig.get().setModerator(target.uuid(), enabled);
        ModerationLogData.get(server).add(enabled ? "MODERATOR_GRANT" : "MODERATOR_REVOKE", "", target.name(), "", "");
        return true;
    }

    /** "[2026-12-10 17:05] BAN Alice -> Bob (7d): griefing" */
    public static String formatLogEntry(ModerationLogData.Entry e) {
        StringBuilder sb = new StringBuilder("[")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(e.timestamp)))
                .append("] ").append(e.action);
        if (!e.actor.isBlank()) sb.append(' ').append(e.actor);
        sb.append(" -> ").append(e.target);
        if (!e.duration.isBlank()) sb.append(" (").append(e.duration).append(')');
        if (!e.reason.isBlank()) sb.append(": ").append(e.reason);
        return sb.toString();
    }

    private static void log(CommandSourceStack src, String action, String target, String reason, String duration) {
        ModerationLogData.get(src.m_81377_()).add(action, src.m_81368_(), target, reason, duration); // getTextName
    }
}
