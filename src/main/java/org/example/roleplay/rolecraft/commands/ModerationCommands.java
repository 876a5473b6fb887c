/*
 * Registers the server's moderation commands once per RegisterCommandsEvent and routes each parsed
 * command to ModerationUtil, PermissionConfig or ModerationLogData, then reports the outcome to
 * the command source. The commands kick, ban, pardon, rpardon and modlogs share the
 * ModerationUtil.canUseModerationCommands predicate, while the moderator tree is gated by
 * src.m_6761_(2) instead. Every player argument completes from suggestKnownPlayers, which merges
 * online players with PermissionConfig's player cache. Executors return the Brigadier result
 * value: 1 for a single success, 0 on failure, and entry counts for the two listing commands.
 */
package org.example.roleplay.rolecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.util.ModerationUtil;
import org.example.roleplay.rolecraft.world.ModerationLogData;

/**
 * Holds only static members; the annotation subscribes the static onRegisterCommands to the FORGE
 * bus for mod id rolecraft.
 */
@Mod.EventBusSubscriber(modid = "rolecraft", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ModerationCommands {
    private ModerationCommands() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The player is a single word, and the optional reason is a greedy string that takes the
        // rest of the line; leaving it out passes an empty reason.
        dispatcher.register(Commands.m_82127_("kick")
                .requires(ModerationUtil::canUseModerationCommands)
                .then(Commands.m_82129_("player", StringArgumentType.word())
                        .suggests(ModerationCommands::suggestKnownPlayers)
                        .executes(ctx -> executeKick(ctx.getSource(), StringArgumentType.getString(ctx, "player"), ""))
                        .then(Commands.m_82129_("reason", StringArgumentType.greedyString())
                                .executes(ctx -> executeKick(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "player"),
                                        StringArgumentType.getString(ctx, "reason"))))));

        // The optional duration and the free-text reason share one greedy "extra" argument that
        // parseBanInput splits afterwards; with no tail, both are passed as empty strings.
        dispatcher.register(Commands.m_82127_("ban")
                .requires(ModerationUtil::canUseModerationCommands)
                .then(Commands.m_82129_("player", StringArgumentType.word())
                        .suggests(ModerationCommands::suggestKnownPlayers)
                        .executes(ctx -> executeBan(ctx.getSource(),
                                StringArgumentType.getString(ctx, "player"),
                                "",
                                ""))
                        .then(Commands.m_82129_("extra", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    BanInput input = parseBanInput(StringArgumentType.getString(ctx, "extra"));
                                    return executeBan(
                                            ctx.getSource(),
                                            StringArgumentType.getString(ctx, "player"),
                                            input.reason,
                                            input.duration);
                                }))));

        dispatcher.register(Commands.m_82127_("pardon")
                .requires(ModerationUtil::canUseModerationCommands)
                .then(Commands.m_82129_("player", StringArgumentType.word())
                        .suggests(ModerationCommands::suggestKnownPlayers)
                        .executes(ctx -> executePardon(ctx.getSource(), StringArgumentType.getString(ctx, "player"), ""))
                        .then(Commands.m_82129_("reason", StringArgumentType.greedyString())
                                .executes(ctx -> executePardon(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "player"),
                                        StringArgumentType.getString(ctx, "reason"))))));

        // Built exactly like pardon and running the same executor, so the two names behave
        // identically.
        dispatcher.register(Commands.m_82127_("rpardon")
                .requires(ModerationUtil::canUseModerationCommands)
                .then(Commands.m_82129_("player", StringArgumentType.word())
                        .suggests(ModerationCommands::suggestKnownPlayers)
                        .executes(ctx -> executePardon(ctx.getSource(), StringArgumentType.getString(ctx, "player"), ""))
                        .then(Commands.m_82129_("reason", StringArgumentType.greedyString())
                                .executes(ctx -> executePardon(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "player"),
                                        StringArgumentType.getString(ctx, "reason"))))));

        // The root and each subcommand repeat the same m_6761_(2) requirement, which is
        // independent of ModerationUtil.canUseModerationCommands.
        dispatcher.register(Commands.m_82127_("moderator")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("grant")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82129_("player", StringArgumentType.word())
                                .suggests(ModerationCommands::suggestKnownPlayers)
                                .executes(ctx -> setModerator(ctx.getSource(), StringArgumentType.getString(ctx, "player"), true))))
                .then(Commands.m_82127_("revoke")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82129_("player", StringArgumentType.word())
                                .suggests(ModerationCommands::suggestKnownPlayers)
                                .executes(ctx -> setModerator(ctx.getSource(), StringArgumentType.getString(ctx, "player"), false))))
                .then(Commands.m_82127_("list")
                        .requires(src -> src.m_6761_(2))
                        .executes(ctx -> listModerators(ctx.getSource()))));

        // With no arguments this shows up to 20 entries with an empty filter. The limit can only
        // follow a player name, and Brigadier rejects values outside 1..100 before showLogs runs.
        dispatcher.register(Commands.m_82127_("modlogs")
                .requires(ModerationUtil::canUseModerationCommands)
                .executes(ctx -> showLogs(ctx.getSource(), "", 20))
                .then(Commands.m_82129_("player", StringArgumentType.word())
                        .suggests(ModerationCommands::suggestKnownPlayers)
                        .executes(ctx -> showLogs(ctx.getSource(), StringArgumentType.getString(ctx, "player"), 20))
                        .then(Commands.m_82129_("limit", IntegerArgumentType.integer(1, 100))
                                .executes(ctx -> showLogs(
                                        ctx.getSource(),
                                        StringArgumentType.getString(ctx, "player"),
                                        IntegerArgumentType.getInteger(ctx, "limit"))))));
    }

    /**
     * Any false result from kickPlayer is reported as player-not-found, whatever the cause was
     * inside ModerationUtil.
     */
    private static int executeKick(CommandSourceStack src, String player, String reason) {
        if (!ModerationUtil.kickPlayer(src, player, reason)) {
            src.m_81352_(Component.m_237110_("rolecraft.moderation.player_not_found", player));
            return 0;
        }
        src.m_288197_(() -> Component.m_237110_("rolecraft.moderation.kick.success", player), true);
        return 1;
    }

    private static int executeBan(CommandSourceStack src, String player, String reason, String duration) {
        // A non-blank duration that parseDuration returns null for is rejected before banPlayer is
        // called, so no ban is attempted with it; a blank duration skips this check.
        if (!duration.isBlank() && ModerationUtil.parseDuration(duration) == null) {
            src.m_81352_(Component.m_237110_("rolecraft.moderation.duration_invalid", duration));
            return 0;
        }
        if (!ModerationUtil.banPlayer(src, player, reason, duration)) {
            src.m_81352_(Component.m_237110_("rolecraft.moderation.player_not_found", player));
            return 0;
        }
        src.m_288197_(() -> Component.m_237110_("rolecraft.moderation.ban.success", player), true);
        return 1;
    }

    private static int executePardon(CommandSourceStack src, String player, String reason) {
        if (!ModerationUtil.pardonPlayer(src, player, reason)) {
            src.m_81352_(Component.m_237110_("rolecraft.moderation.player_not_found", player));
            return 0;
        }
        src.m_288197_(() -> Component.m_237110_("rolecraft.moderation.pardon.success", player), true);
        return 1;
    }

    /**
     * ModerationUtil.setModerator receives the server rather than the source, and a false result
     * is reported as player-not-found.
     */
    private static int setModerator(CommandSourceStack src, String player, boolean enabled) {
        if (!ModerationUtil.setModerator(src.m_81377_(), player, enabled)) {
            src.m_81352_(Component.m_237110_("rolecraft.moderation.player_not_found", player));
            return 0;
        }
        // The enabled flag selects either the granted or the revoked message key.
        src.m_288197_(() -> Component.m_237110_(
                enabled ? "rolecraft.moderation.moderator.granted" : "rolecraft.moderation.moderator.revoked",
                player), true);
        return 1;
    }

    /**
     * Resolves each moderator UUID in PermissionConfig to a display name, sorts the names and
     * sends them as one comma-separated line.
     */
    private static int listModerators(CommandSourceStack src) {
        MinecraftServer server = src.m_81377_();
        List<String> names = new ArrayList<>();
        for (UUID uuid : PermissionConfig.get().moderators) {
            String name = findModeratorName(server, uuid);
            // A UUID that matches neither an online player nor a cached name is shown as its raw
            // UUID string.
            names.add(name == null ? uuid.toString() : name);
        }
        names.sort(String::compareToIgnoreCase);
        // An empty moderator set is shown as "-", and the method then returns 0.
        String joined = names.isEmpty() ? "-" : String.join(", ", names);
        src.m_288197_(() -> Component.m_237110_("rolecraft.moderation.moderator.list", joined), false);
        return names.size();
    }

    private static int showLogs(CommandSourceStack src, String filter, int limit) {
        // Which entries come back, and in what order, for a given filter and limit is decided by
        // ModerationLogData.recent.
        var entries = ModerationLogData.get(src.m_81377_()).recent(filter, limit);
        if (entries.isEmpty()) {
            src.m_288197_(() -> Component.m_237115_("rolecraft.moderation.logs.empty"), false);
            return 0;
        }
        // Sends a header carrying the entry count, then one plain-text line per entry, formatted
        // by ModerationUtil.formatLogEntry.
        src.m_288197_(() -> Component.m_237110_("rolecraft.moderation.logs.header", entries.size()), false);
        for (var entry : entries) {
            src.m_288197_(() -> Component.m_237113_(ModerationUtil.formatLogEntry(entry)), false);
        }
        return entries.size();
    }

    /**
     * Builds the candidate list from the online players first and then from the cached names, so
     * offline players who are in the cache are offered too.
     */
    private static CompletableFuture<Suggestions> suggestKnownPlayers(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
        CommandSourceStack src = context.getSource();
        List<String> suggestions = new ArrayList<>();
        for (ServerPlayer player : src.m_81377_().m_6846_().m_11314_()) {
            suggestions.add(player.m_36316_().getName());
        }
        for (PermissionConfig.PlayerCacheEntry entry : PermissionConfig.get().playerCache.values()) {
            // Null cache entries and null or blank names are skipped, so the suggestions never
            // contain an empty name.
            if (entry == null || entry.name == null || entry.name.isBlank()) continue;
            suggestions.add(entry.name);
        }
        // distinct() compares exactly, so "Abc" and "abc" are both kept; only the sort that
        // follows ignores case.
        suggestions = suggestions.stream().distinct().sorted(String::compareToIgnoreCase).toList();
        return SharedSuggestionProvider.m_82970_(suggestions, builder);
    }

    /**
     * Returns null when the UUID has no cache entry, and also when the entry exists but its name
     * is null.
     */
    private static String findCachedName(UUID uuid) {
        PermissionConfig.PlayerCacheEntry entry = PermissionConfig.get().playerCache.get(uuid);
        return entry == null ? null : entry.name;
    }

    /**
     * Online players take priority over the cache, so a current name wins over a stored one; a
     * null server skips straight to the cache lookup.
     */
    private static String findModeratorName(MinecraftServer server, UUID uuid) {
        if (server != null) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                if (player.m_20148_().equals(uuid)) {
                    return player.m_36316_().getName();
                }
            }
        }
        return findCachedName(uuid);
    }

    /**
     * Treats the first space-separated token as the duration only if parseDuration accepts it;
     * otherwise the whole trimmed input becomes the reason. For " X some text ", the result is
     * duration X and reason "some text" when X parses, else an empty duration and the reason "X
     * some text".
     */
    private static BanInput parseBanInput(String input) {
        if (input == null || input.isBlank()) {
            return new BanInput("", "");
        }
        String trimmed = input.trim();
        // Only the first space splits the input; every later space stays inside the reason, which
        // is trimmed.
        int split = trimmed.indexOf(' ');
        String first = split >= 0 ? trimmed.substring(0, split) : trimmed;
        String rest = split >= 0 ? trimmed.substring(split + 1).trim() : "";
        if (ModerationUtil.parseDuration(first) != null) {
            return new BanInput(first, rest);
        }
        return new BanInput("", trimmed);
    }

    /**
     * The component order is duration first, then reason, and every constructor call above follows
     * it.
     */
    private record BanInput(String duration, String reason) {}
}
