package org.example.roleplay.rolecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.events.CitySelectionEvents;
import org.example.roleplay.rolecraft.events.PlotSelectionEvents;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.MorphSyncPacket;
import org.example.roleplay.rolecraft.network.OpenAnnouncementComposerPacket;
import org.example.roleplay.rolecraft.network.OpenHudConfigPacket;
import org.example.roleplay.rolecraft.network.OpenItemSearchPacket;
import org.example.roleplay.rolecraft.network.OpenLevelInfoPacket;
import org.example.roleplay.rolecraft.network.OpenRoleSelectPacket;
import org.example.roleplay.rolecraft.network.PlotPreviewOverlayPacket;
import org.example.roleplay.rolecraft.network.SyncRolePacket;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.util.ModerationUtil;
import org.example.roleplay.rolecraft.util.PlayerRoleDataUtil;
import org.example.roleplay.rolecraft.util.VanishUtil;
import org.example.roleplay.rolecraft.world.CityData;
import org.example.roleplay.rolecraft.world.PlotData;

/**
 * Player commands (/role reselect, /level, /hud, /announce, /itemmanager, /vanish, /morph),
 * cities (/city) and plots (/plot), plus the plot selection preview and the plot inspector.
 */
@Mod.EventBusSubscriber(modid = "rolecraft", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ModCommands {
    /** Players allowed to choose a role once more (SetRolePacket consumes the entry). */
    public static final Set<UUID> ROLE_SELECT_ALLOWED = new HashSet<>();
    /** Owner of the actor's next plot (/plot target); absent = free plot. */
    private static final Map<UUID, UUID> PLOT_TARGETS = new HashMap<>();
    /** Overlay text/colour last sent to each player (a new player object has nothing shown). */
    private static final Map<ServerPlayer, String> SHOWN_OVERLAY = new WeakHashMap<>();
    /** Owner stored for free plots (PlotData saves an owner; CityData writes a missing mayor the same way). */
    private static final UUID NO_OWNER = new UUID(0L, 0L);
    private static final int VALID_COLOR = 0x55FF55;
    private static final int INVALID_COLOR = 0xFF5555;

    private ModCommands() {}

    public static class PlotPreviewInfo {
        public final Component overlayText;
        public final int color;
        private final boolean valid;

        private PlotPreviewInfo(Component overlayText, int color, boolean valid) {
            this.overlayText = overlayText;
            this.color = color;
            this.valid = valid;
        }
    }

    private interface PlayerCommand {
        int run(CommandSourceStack src, String name) throws CommandSyntaxException;
    }

    private record CityRef(ServerLevel level, CityData data, CityData.City city) {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("role")
                .requires(ModerationUtil::canUseModerationCommands)
                .then(Commands.m_82127_("reselect").then(player(ModCommands::reselect))));

        dispatcher.register(Commands.m_82127_("level").executes(ctx -> {
            ServerPlayer sp = ctx.getSource().m_81375_();
            PlayerRoleProvider.get(sp).ifPresent(d ->
                    send(sp, new SyncRolePacket(d.getRole(), d.getJob(), d.getRoleXp(), d.getRoleLevel())));
            send(sp, new OpenLevelInfoPacket());
            return 1;
        }));

        dispatcher.register(Commands.m_82127_("hud").executes(ctx -> {
            send(ctx.getSource().m_81375_(), new OpenHudConfigPacket());
            return 1;
        }));

        dispatcher.register(Commands.m_82127_("announce")
                .requires(ModerationUtil::canUseModerationCommands)
                .executes(ctx -> openAnnouncementComposer(ctx.getSource())));

        LiteralArgumentBuilder<CommandSourceStack> itemManager = Commands.m_82127_("itemmanager")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> openItemManager(ctx.getSource(), "GLOBAL", ""));
        for (String type : List.of("GLOBAL", "ROLE", "JOB", "PLAYER")) {
            itemManager.then(Commands.m_82127_(type.toLowerCase(Locale.ROOT))
                    .executes(ctx -> openItemManager(ctx.getSource(), type, ""))
                    .then(Commands.m_82129_("id", StringArgumentType.word())
                            .executes(ctx -> openItemManager(ctx.getSource(), type, StringArgumentType.getString(ctx, "id")))));
        }
        dispatcher.register(itemManager);

        dispatcher.register(Commands.m_82127_("vanish")
                .requires(ModerationUtil::canUseModerationCommands)
                .executes(ctx -> {
                    ServerPlayer sp = ctx.getSource().m_81375_();
                    boolean vanish = !PermissionConfig.get().isVanished(sp.m_7755_().getString());
                    VanishUtil.applyVanishState(sp, vanish);
                    ctx.getSource().m_288197_(() -> Component.m_237115_(
                            vanish ? "rolecraft.command.vanish.on" : "rolecraft.command.vanish.off"), false);
                    return 1;
                }));

        dispatcher.register(Commands.m_82127_("morph")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("player", StringArgumentType.word())
                        .suggests(ModCommands::suggestPlayers)
                        .then(Commands.m_82127_("clear")
                                .executes(ctx -> morph(ctx.getSource(), StringArgumentType.getString(ctx, "player"), null)))
                        .then(Commands.m_82129_("entity", StringArgumentType.greedyString())
                                .executes(ctx -> morph(ctx.getSource(), StringArgumentType.getString(ctx, "player"),
                                        StringArgumentType.getString(ctx, "entity"))))));

        dispatcher.register(Commands.m_82127_("city")
                .then(Commands.m_82127_("create")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                                .executes(ctx -> cityCreate(ctx.getSource(), StringArgumentType.getString(ctx, "name"), null))
                                .then(Commands.m_82129_("mayor", StringArgumentType.word())
                                        .suggests(ModCommands::suggestPlayers)
                                        .executes(ctx -> cityCreate(ctx.getSource(), StringArgumentType.getString(ctx, "name"),
                                                StringArgumentType.getString(ctx, "mayor"))))))
                .then(Commands.m_82127_("delete")
                        .requires(src -> src.m_6761_(2))
                        .then(cityName(ModCommands::cityDelete)))
                .then(Commands.m_82127_("edit").then(cityName(ModCommands::cityEdit)))
                .then(Commands.m_82127_("resize").then(cityName(ModCommands::cityResize)))
                .then(Commands.m_82127_("resident")
                        .then(Commands.m_82127_("add").then(player((src, name) -> cityResident(src, name, true))))
                        .then(Commands.m_82127_("remove").then(player((src, name) -> cityResident(src, name, false)))))
                .then(Commands.m_82127_("setspawn").executes(ctx -> citySetSpawn(ctx.getSource()))));

        dispatcher.register(Commands.m_82127_("plot")
                .then(Commands.m_82127_("target")
                        .then(Commands.m_82127_("free").executes(ctx -> plotTarget(ctx.getSource(), null)))
                        .then(player(ModCommands::plotTarget)))
                .then(Commands.m_82127_("create").executes(ctx -> plotCreate(ctx.getSource())))
                .then(Commands.m_82127_("delete").executes(ctx -> plotDelete(ctx.getSource())))
                .then(Commands.m_82127_("owner")
                        .then(Commands.m_82127_("free").executes(ctx -> plotOwner(ctx.getSource(), null)))
                        .then(player(ModCommands::plotOwner)))
                .then(Commands.m_82127_("member")
                        .then(Commands.m_82127_("add").then(player((src, name) -> plotMember(src, name, true))))
                        .then(Commands.m_82127_("remove").then(player((src, name) -> plotMember(src, name, false))))));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, String> player(PlayerCommand command) {
        return Commands.m_82129_("player", StringArgumentType.word())
                .suggests(ModCommands::suggestPlayers)
                .executes(ctx -> command.run(ctx.getSource(), StringArgumentType.getString(ctx, "player")));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, String> cityName(PlayerCommand command) {
        return Commands.m_82129_("name", StringArgumentType.string())
                .executes(ctx -> command.run(ctx.getSource(), StringArgumentType.getString(ctx, "name")));
    }

    private static CompletableFuture<Suggestions> suggestPlayers(CommandContext<CommandSourceStack> ctx, SuggestionsBuilder builder) {
        List<String> names = new ArrayList<>();
        for (ServerPlayer p : ctx.getSource().m_81377_().m_6846_().m_11314_()) names.add(p.m_36316_().getName());
        return SharedSuggestionProvider.m_82970_(names, builder);
    }

    /* ===== Role, level, HUD, announcements, items, morph ===== */

    private static int reselect(CommandSourceStack src, String name) {
        ServerPlayer target = onlinePlayer(src, name);
        if (target == null) return 0;
        ROLE_SELECT_ALLOWED.add(target.m_20148_());
        send(target, new OpenRoleSelectPacket());
        src.m_288197_(() -> Component.m_237110_("rolecraft.command.reselect.success", target.m_36316_().getName()), true);
        return 1;
    }

    private static int openAnnouncementComposer(CommandSourceStack src) throws CommandSyntaxException {
        ServerPlayer sp = src.m_81375_();
        List<OpenAnnouncementComposerPacket.PlayerEntry> players = new ArrayList<>();
        for (ServerPlayer p : src.m_81377_().m_6846_().m_11314_()) {
            CityData.City city = cityOf(src.m_81377_(), p.m_20148_());
            players.add(new OpenAnnouncementComposerPacket.PlayerEntry(p.m_20148_(), p.m_36316_().getName(),
                    city == null ? "" : city.name));
        }
        send(sp, new OpenAnnouncementComposerPacket(players));
        return 1;
    }

    /** type: GLOBAL, ROLE, JOB or PLAYER (ItemSearchScreen's contexts); role/job ids by their enum names. */
    private static int openItemManager(CommandSourceStack src, String type, String id) throws CommandSyntaxException {
        String contextId = id.isEmpty() ? "" : switch (type) {
            case "ROLE" -> RoleType.fromString(id).name();
            case "JOB" -> JobType.fromString(id).name();
            default -> id;
        };
        send(src.m_81375_(), new OpenItemSearchPacket(type, contextId));
        return 1;
    }

    /** entity null: back to the player's own model. */
    private static int morph(CommandSourceStack src, String name, String entity) {
        ServerPlayer target = onlinePlayer(src, name);
        if (target == null) return 0;
        ResourceLocation type = entity == null ? null : ResourceLocation.m_135820_(entity.trim());
        if (entity != null && (type == null || !ForgeRegistries.ENTITY_TYPES.containsKey(type))) {
            src.m_81352_(Component.m_237110_("rolecraft.command.morph.unknown_entity", entity));
            return 0;
        }
        ModNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(),
                new MorphSyncPacket(target.m_20148_(), type == null ? "" : type.toString()));
        String playerName = target.m_36316_().getName();
        src.m_288197_(() -> type == null
                ? Component.m_237110_("rolecraft.command.morph.cleared", playerName)
                : Component.m_237110_("rolecraft.command.morph.set", playerName, type.toString()), true);
        return 1;
    }

    /* ===== Cities ===== */

    private static int cityCreate(CommandSourceStack src, String name, String mayorName) throws CommandSyntaxException {
        ServerPlayer sp = src.m_81375_();
        if (findCity(src.m_81377_(), name) != null) {
            src.m_81352_(Component.m_237110_("rolecraft.city.exists", name));
            return 0;
        }
        UUID mayor = sp.m_20148_();
        if (mayorName != null) {
            PlayerRoleDataUtil.ResolvedPlayer resolved = knownPlayer(src, mayorName);
            if (resolved == null) return 0;
            mayor = resolved.uuid();
        }
        ServerLevel level = sp.m_284548_();
        BlockPos a = CitySelectionEvents.getA(sp.m_20148_());
        BlockPos b = CitySelectionEvents.getB(sp.m_20148_());
        CityData.City city;
        if (a != null && b != null) {
            city = new CityData.City(mayor, name, level.m_46472_(), a.m_123341_(), a.m_123343_(), b.m_123341_(), b.m_123343_());
            CitySelectionEvents.clear(sp.m_20148_());
        } else {
            city = new CityData.City(mayor, name); // no area yet: /city resize gives it one
            city.dimension = level.m_46472_();
        }
        CityData.get(level).add(city);
        src.m_288197_(() -> Component.m_237110_("rolecraft.city.created", name), true);
        return 1;
    }

    private static int cityDelete(CommandSourceStack src, String name) {
        CityRef ref = findCity(src, name);
        if (ref == null) return 0;
        ref.data().remove(ref.city());
        src.m_288197_(() -> Component.m_237110_("rolecraft.city.deleted", ref.city().name), true);
        return 1;
    }

    private static int cityEdit(CommandSourceStack src, String name) throws CommandSyntaxException {
        ServerPlayer sp = src.m_81375_();
        CityRef ref = officialCity(src, sp, name);
        if (ref == null) return 0;
        CityData.City city = ref.city();
        if (!city.hasBounds) {
            src.m_81352_(Component.m_237110_("rolecraft.city.no_bounds", city.name));
            return 0;
        }
        List<UUID> observers = new ArrayList<>();
        if (city.mayor != null && !city.mayor.equals(sp.m_20148_())) observers.add(city.mayor);
        for (UUID clerk : city.clerks) if (!clerk.equals(sp.m_20148_())) observers.add(clerk);
        int y = sp.m_20183_().m_123342_();
        CitySelectionEvents.clear(sp.m_20148_());
        CitySelectionEvents.setObservers(sp.m_20148_(), observers);
        CitySelectionEvents.setSelection(sp.m_20148_(), new BlockPos(city.minX, y, city.minZ), new BlockPos(city.maxX, y, city.maxZ));
        src.m_288197_(() -> Component.m_237110_("rolecraft.city.edit.loaded", city.name), false);
        return 1;
    }

    private static int cityResize(CommandSourceStack src, String name) throws CommandSyntaxException {
        ServerPlayer sp = src.m_81375_();
        CityRef ref = officialCity(src, sp, name);
        if (ref == null) return 0;
        BlockPos a = CitySelectionEvents.getA(sp.m_20148_());
        BlockPos b = CitySelectionEvents.getB(sp.m_20148_());
        if (a == null || b == null) {
            src.m_81352_(Component.m_237115_("rolecraft.city.no_selection"));
            return 0;
        }
        CityData.City city = ref.city();
        ServerLevel level = sp.m_284548_();
        if (ref.level() != level) { // the selection is in another dimension: the city moves with it
            ref.data().remove(city);
            CityData.get(level).add(city);
        }
        city.dimension = level.m_46472_();
        city.minX = Math.min(a.m_123341_(), b.m_123341_());
        city.minZ = Math.min(a.m_123343_(), b.m_123343_());
        city.maxX = Math.max(a.m_123341_(), b.m_123341_());
        city.maxZ = Math.max(a.m_123343_(), b.m_123343_());
        city.hasBounds = true;
        CityData.get(level).m_77762_();
        CitySelectionEvents.clear(sp.m_20148_());
        src.m_288197_(() -> Component.m_237110_("rolecraft.city.resized", city.name), true);
        return 1;
    }

    /** The city the actor stands in. */
    private static int cityResident(CommandSourceStack src, String name, boolean add) throws CommandSyntaxException {
        ServerPlayer sp = src.m_81375_();
        CityData.City city = standingCity(src, sp);
        if (city == null) return 0;
        PlayerRoleDataUtil.ResolvedPlayer target = knownPlayer(src, name);
        if (target == null) return 0;
        CityData data = CityData.get(sp.m_284548_());
        if (add) {
            CityData.City other = cityOf(src.m_81377_(), target.uuid());
            if (other != null) { // this city included
                src.m_81352_(Component.m_237110_("rolecraft.city.resident.other_city", target.name(), other.name));
                return 0;
            }
            city.residents.add(target.uuid());
        } else {
            boolean removed = city.residents.remove(target.uuid());
            removed |= city.clerks.remove(target.uuid()); // a clerk who leaves the city is no official of it
            if (!removed) {
                src.m_81352_(Component.m_237110_("rolecraft.city.resident.not_resident", target.name(), city.name));
                return 0;
            }
        }
        data.m_77762_();
        src.m_288197_(() -> Component.m_237110_(add ? "rolecraft.city.resident.added" : "rolecraft.city.resident.removed",
                target.name(), city.name), true);
        return 1;
    }

    private static int citySetSpawn(CommandSourceStack src) throws CommandSyntaxException {
        ServerPlayer sp = src.m_81375_();
        CityData.City city = standingCity(src, sp);
        if (city == null) return 0;
        BlockPos pos = sp.m_20183_();
        city.spawnPos = pos;
        CityData.get(sp.m_284548_()).m_77762_();
        src.m_288197_(() -> Component.m_237110_("rolecraft.city.spawn.set", city.name,
                pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), true);
        return 1;
    }

    /* ===== Plots ===== */

    private static int plotTarget(CommandSourceStack src, String name) throws CommandSyntaxException {
        ServerPlayer sp = src.m_81375_();
        if (name == null) {
            PLOT_TARGETS.remove(sp.m_20148_());
            src.m_288197_(() -> Component.m_237115_("rolecraft.plot.target.free"), false);
            return 1;
        }
        PlayerRoleDataUtil.ResolvedPlayer target = knownPlayer(src, name);
        if (target == null) return 0;
        PLOT_TARGETS.put(sp.m_20148_(), target.uuid());
        src.m_288197_(() -> Component.m_237110_("rolecraft.plot.target.set", target.name()), false);
        return 1;
    }

    private static int plotCreate(CommandSourceStack src) throws CommandSyntaxException {
        ServerPlayer sp = src.m_81375_();
        BlockPos a = PlotSelectionEvents.getA(sp.m_20148_());
        BlockPos b = PlotSelectionEvents.getB(sp.m_20148_());
        if (a == null || b == null) {
            src.m_81352_(Component.m_237115_("rolecraft.plot.no_selection"));
            return 0;
        }
        int minX = Math.min(a.m_123341_(), b.m_123341_());
        int minZ = Math.min(a.m_123343_(), b.m_123343_());
        int maxX = Math.max(a.m_123341_(), b.m_123341_());
        int maxZ = Math.max(a.m_123343_(), b.m_123343_());
        ServerLevel level = sp.m_284548_();
        UUID target = getPlotSelectionTarget(sp.m_20148_());
        PlotPreviewInfo check = getPlotPreviewInfo(level, sp, target, minX, minZ, maxX, maxZ, false);
        if (!check.valid) {
            src.m_81352_(check.overlayText);
            return 0;
        }
        PlotData.get(level).add(new PlotData.Plot(target == null ? NO_OWNER : target, level.m_46472_(),
                minX, minZ, maxX, maxZ, target == null));
        PlotSelectionEvents.clear(sp.m_20148_());
        src.m_288197_(() -> Component.m_237110_("rolecraft.plot.created", maxX - minX + 1, maxZ - minZ + 1), true);
        return 1;
    }

    private static int plotDelete(CommandSourceStack src) throws CommandSyntaxException {
        ServerPlayer sp = src.m_81375_();
        PlotData.Plot plot = standingPlot(src, sp);
        if (plot == null) return 0;
        PlotData.get(sp.m_284548_()).remove(plot);
        src.m_288197_(() -> Component.m_237115_("rolecraft.plot.deleted"), true);
        return 1;
    }

    /** name null: the plot becomes free. */
    private static int plotOwner(CommandSourceStack src, String name) throws CommandSyntaxException {
        ServerPlayer sp = src.m_81375_();
        PlotData.Plot plot = standingPlot(src, sp);
        if (plot == null) return 0;
        PlayerRoleDataUtil.ResolvedPlayer owner = name == null ? null : knownPlayer(src, name);
        if (name != null && owner == null) return 0;
        plot.owner = owner == null ? NO_OWNER : owner.uuid();
        plot.free = owner == null;
        PlotData.get(sp.m_284548_()).m_77762_();
        src.m_288197_(() -> owner == null
                ? Component.m_237115_("rolecraft.plot.owner.freed")
                : Component.m_237110_("rolecraft.plot.owner.set", owner.name()), true);
        return 1;
    }

    private static int plotMember(CommandSourceStack src, String name, boolean add) throws CommandSyntaxException {
        ServerPlayer sp = src.m_81375_();
        PlotData.Plot plot = standingPlot(src, sp);
        if (plot == null) return 0;
        PlayerRoleDataUtil.ResolvedPlayer member = knownPlayer(src, name);
        if (member == null) return 0;
        boolean changed = add ? plot.members.add(member.uuid()) : plot.members.remove(member.uuid());
        if (!changed) {
            src.m_81352_(Component.m_237110_(add ? "rolecraft.plot.member.already" : "rolecraft.plot.member.not_member", member.name()));
            return 0;
        }
        PlotData.get(sp.m_284548_()).m_77762_();
        src.m_288197_(() -> Component.m_237110_(add ? "rolecraft.plot.member.added" : "rolecraft.plot.member.removed",
                member.name()), true);
        return 1;
    }

    /* ===== Plot selection preview (PlotSelectionEvents) ===== */

    /** The owner set by /plot target for the actor's next plot; null = a free plot. */
    public static UUID getPlotSelectionTarget(UUID actor) {
        return PLOT_TARGETS.get(actor);
    }

    /**
     * Checks a plot rectangle: it must lie wholly inside a city, the actor must be op 2 or an official of that
     * city, and it must not overlap another plot. withDetails: the overlay line (size, city, owner, verdict);
     * otherwise the verdict alone (the /plot create answer).
     */
    public static PlotPreviewInfo getPlotPreviewInfo(ServerLevel level, ServerPlayer actor, UUID target,
                                                     int minX, int minZ, int maxX, int maxZ, boolean withDetails) {
        ResourceKey<Level> dim = level.m_46472_();
        CityData.City city = null;
        for (CityData.City c : CityData.get(level).all()) {
            if (c.containsRect(dim, minX, minZ, maxX, maxZ)) { city = c; break; }
        }
        String error = null;
        if (city == null) {
            error = "rolecraft.plot.check.no_city";
        } else if (!isOfficial(actor, city)) {
            error = "rolecraft.plot.check.no_right";
        } else {
            for (PlotData.Plot p : PlotData.get(level).all()) {
                if (Objects.equals(p.dimension, dim) && p.minX <= maxX && p.maxX >= minX && p.minZ <= maxZ && p.maxZ >= minZ) {
                    error = "rolecraft.plot.check.overlap";
                    break;
                }
            }
        }
        Component verdict = Component.m_237115_(error == null ? "rolecraft.plot.check.ok" : error);
        Component text = !withDetails ? verdict : Component.m_237110_("rolecraft.plot.preview.info",
                maxX - minX + 1, maxZ - minZ + 1,
                city == null ? "-" : city.name,
                target == null ? Component.m_237115_("rolecraft.plot.owner.free") : nameOf(actor.f_8924_, target),
                verdict);
        return new PlotPreviewInfo(text, error == null ? VALID_COLOR : INVALID_COLOR, error == null);
    }

    /** Called every tick: sends the overlay only when its text or colour changes. */
    public static void showPlotPreviewOverlay(ServerPlayer sp, Component text, int color) {
        String shown = color + ":" + text.getString();
        if (shown.equals(SHOWN_OVERLAY.put(sp, shown))) return;
        send(sp, new PlotPreviewOverlayPacket(text, color, Integer.MAX_VALUE)); // stays until cleared
    }

    public static void clearPlotPreviewOverlay(ServerPlayer sp) {
        if (SHOWN_OVERLAY.remove(sp) == null) return;
        send(sp, new PlotPreviewOverlayPacket(Component.m_237119_(), 0, 0));
    }

    /* ===== Plot inspector (PlotInspectEvents) ===== */

    public static boolean isPlotInspectTool(ItemStack stack) {
        if (stack == null || stack.m_41619_() || stack.m_41720_() != Items.f_42398_) return false;
        Component name = stack.m_41786_();
        return name != null && "Plot Inspect".equals(name.getString());
    }

    /** The target's city and rank, the plots it owns and those it is a member of. */
    public static void sendPlotInspectorInfo(ServerPlayer viewer, ServerPlayer target) {
        MinecraftServer server = viewer.f_8924_;
        UUID id = target.m_20148_();
        viewer.m_213846_(Component.m_237110_("rolecraft.plot.inspect.header", target.m_36316_().getName()));
        CityData.City city = cityOf(server, id);
        if (city == null) {
            viewer.m_213846_(Component.m_237115_("rolecraft.plot.inspect.no_city"));
        } else {
            String rank = Objects.equals(city.mayor, id) ? "mayor" : city.clerks.contains(id) ? "clerk" : "resident";
            viewer.m_213846_(Component.m_237110_("rolecraft.plot.inspect.city", city.name,
                    Component.m_237115_("rolecraft.city.rank." + rank)));
        }
        List<String> owned = new ArrayList<>();
        List<String> memberOf = new ArrayList<>();
        for (ServerLevel level : server.m_129785_()) {
            for (PlotData.Plot p : PlotData.get(level).all()) {
                String where = p.minX + ", " + p.minZ + " .. " + p.maxX + ", " + p.maxZ;
                if (!p.free && id.equals(p.owner)) owned.add(where);
                else if (p.members.contains(id)) memberOf.add(where);
            }
        }
        viewer.m_213846_(Component.m_237110_("rolecraft.plot.inspect.owned", owned.isEmpty() ? "-" : String.join("; ", owned)));
        viewer.m_213846_(Component.m_237110_("rolecraft.plot.inspect.member", memberOf.isEmpty() ? "-" : String.join("; ", memberOf)));
    }

    /* ===== Helpers ===== */

    private static void send(ServerPlayer sp, Object packet) {
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), packet);
    }

    /** Mayor or clerk of the city (as CityProtectionEvents defines officials), or op 2. */
    private static boolean isOfficial(ServerPlayer sp, CityData.City city) {
        if (sp.m_20310_(2)) return true;
        return city != null && (Objects.equals(city.mayor, sp.m_20148_()) || city.clerks.contains(sp.m_20148_()));
    }

    private static PlayerRoleDataUtil.ResolvedPlayer knownPlayer(CommandSourceStack src, String name) {
        PlayerRoleDataUtil.ResolvedPlayer resolved = PlayerRoleDataUtil.resolve(src.m_81377_(), name);
        if (resolved == null) src.m_81352_(Component.m_237110_("rolecraft.moderation.player_not_found", name));
        return resolved;
    }

    private static ServerPlayer onlinePlayer(CommandSourceStack src, String name) {
        PlayerRoleDataUtil.ResolvedPlayer resolved = knownPlayer(src, name);
        if (resolved == null) return null;
        if (resolved.onlinePlayer() == null) src.m_81352_(Component.m_237110_("rolecraft.command.player_offline", resolved.name()));
        return resolved.onlinePlayer();
    }

    private static String nameOf(MinecraftServer server, UUID id) {
        ServerPlayer online = server.m_6846_().m_11259_(id);
        if (online != null) return online.m_36316_().getName();
        PermissionConfig.PlayerCacheEntry cached = PermissionConfig.get().playerCache.get(id);
        return cached != null && cached.name != null && !cached.name.isBlank() ? cached.name : id.toString();
    }

    private static CityData.City cityOf(MinecraftServer server, UUID player) {
        for (ServerLevel level : server.m_129785_()) {
            CityData.City city = CityData.get(level).findByResident(player);
            if (city != null) return city;
        }
        return null;
    }

    private static CityRef findCity(MinecraftServer server, String name) {
        for (ServerLevel level : server.m_129785_()) {
            CityData data = CityData.get(level);
            for (CityData.City city : data.all()) {
                if (city.name.equalsIgnoreCase(name)) return new CityRef(level, data, city);
            }
        }
        return null;
    }

    private static CityRef findCity(CommandSourceStack src, String name) {
        CityRef ref = findCity(src.m_81377_(), name);
        if (ref == null) src.m_81352_(Component.m_237110_("rolecraft.city.not_found", name));
        return ref;
    }

    private static CityRef officialCity(CommandSourceStack src, ServerPlayer sp, String name) {
        CityRef ref = findCity(src, name);
        if (ref != null && !isOfficial(sp, ref.city())) {
            src.m_81352_(Component.m_237115_("rolecraft.command.not_official"));
            return null;
        }
        return ref;
    }

    private static CityData.City standingCity(CommandSourceStack src, ServerPlayer sp) {
        CityData.City city = CityData.get(sp.m_284548_()).findAt(sp.m_284548_().m_46472_(), sp.m_20183_());
        if (city == null) {
            src.m_81352_(Component.m_237115_("rolecraft.city.not_in_city"));
            return null;
        }
        if (!isOfficial(sp, city)) {
            src.m_81352_(Component.m_237115_("rolecraft.command.not_official"));
            return null;
        }
        return city;
    }

    /** The plot the actor stands in, if the actor is op 2 or an official of the plot's city. */
    private static PlotData.Plot standingPlot(CommandSourceStack src, ServerPlayer sp) {
        ServerLevel level = sp.m_284548_();
        PlotData.Plot plot = PlotData.get(level).findAt(level.m_46472_(), sp.m_20183_());
        if (plot == null) {
            src.m_81352_(Component.m_237115_("rolecraft.plot.not_in_plot"));
            return null;
        }
        CityData.City city = CityData.get(level).findAt(plot.dimension, new BlockPos(plot.minX, sp.m_20183_().m_123342_(), plot.minZ));
        if (!isOfficial(sp, city)) {
            src.m_81352_(Component.m_237115_("rolecraft.command.not_official"));
            return null;
        }
        return plot;
    }
}
