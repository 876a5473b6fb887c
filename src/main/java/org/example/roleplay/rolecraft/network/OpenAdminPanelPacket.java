/*
 * Serves as both request and reply for the role admin panel. A client sends it. On the server,
 * handle checks the sender and echoes an empty instance back to that client, where getSender is
 * null, so the client branch opens the admin screen. The server then builds one PlayerDTO per
 * online player plus one per remaining playerCache entry and sends them in an
 * AdminPlayerDataPacket. collectPlayerDTOs repeats that build for other callers, broadcastToAdmins
 * sends its result to each qualifying online player, and every DTO gets city and plot details from
 * collectLandInfo, which scans every level's CityData and PlotData.
 */
package org.example.roleplay.rolecraft.network;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.example.roleplay.rolecraft.capability.IPlayerRoles;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.client.ClientPacketHandlers;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.network.AdminPlayerDataPacket.PlayerDTO;
import org.example.roleplay.rolecraft.network.AdminPlayerDataPacket.PlotDTO;
import org.example.roleplay.rolecraft.util.ModerationUtil;
import org.example.roleplay.rolecraft.util.PlayerIdentityUtil;
import org.example.roleplay.rolecraft.world.CityData;
import org.example.roleplay.rolecraft.world.PlotData;

/**
 * Open the Role Admin panel or aggregate player data.
 */
public class OpenAdminPanelPacket {

    public OpenAdminPanelPacket() {}

    /**
     * The packet has no fields, so encode writes nothing and decode only creates a fresh instance.
     */
    public static void encode(OpenAdminPanelPacket msg, FriendlyByteBuf buf) {}

    public static OpenAdminPanelPacket decode(FriendlyByteBuf buf) {
        return new OpenAdminPanelPacket();
    }

    /**
     * Whether a sender exists decides the side: a server-side context has a sender, a client-side
     * one does not.
     */
    public static void handle(OpenAdminPanelPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                // A sender who fails m_20310_(2) and is not a moderator per ModerationUtil gets
                // neither the screen nor any data.
                if (!sender.m_20310_(2) && !ModerationUtil.isModerator(sender)) return;

                // Seite 1: Admin-GUI öffnen lassen
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), new OpenAdminPanelPacket());

                // Seite 2: Spielerdaten sammeln und zurückschicken
                List<PlayerDTO> dtoList = new ArrayList<>();
                // Online players come first, with online=true and lastSeen set to the current
                // time. A missing role capability yields role and job "NONE", level and xp 0 and
                // an empty full name.
                for (ServerPlayer sp : sender.f_8924_.m_6846_().m_11314_()) {
                    IPlayerRoles roles = PlayerRoleProvider.get(sp).orElse(null);
                    String role = roles != null ? roles.getRole().name() : "NONE";
                    String job = roles != null ? roles.getJob().name() : "NONE";
                    int level = roles != null ? roles.getRoleLevel() : 0;
                    int xp = roles != null ? roles.getRoleXp() : 0;
                    String fullName = roles != null ? PlayerIdentityUtil.normalizeFullName(roles.getFullName()) : "";

                    long now = System.currentTimeMillis();
                    dtoList.add(createPlayerDto(sender.f_8924_, sp.m_20148_(), sp.m_36316_().getName(), fullName, true,
                            role, job, level, xp,
                            PermissionConfig.get().isFrozen(sp.m_36316_().getName()),
                            PermissionConfig.get().isAntiTroll(sp.m_36316_().getName()),
                            sp.m_20310_(2),
                            PermissionConfig.get().isModerator(sp.m_20148_()),
                            now));

                    // Refreshes this player's cache entry before the cache is read below, so the
                    // cache already holds current values. The UUID check later keeps this player
                    // from being listed twice.
                    PermissionConfig.get().updatePlayerCache(sp.m_20148_(), sp.m_36316_().getName(), fullName, role, job, level, xp, now);
                }

                // Lower-cased online names let the cache pass skip an offline entry that shares a
                // name with an online player under another UUID, e.g. cached "alex" while "Alex"
                // is online.
                Set<String> seenNames = new HashSet<>();
                for (PlayerDTO dto : dtoList) {
                    if (dto.name != null) seenNames.add(dto.name.toLowerCase(Locale.ROOT));
                }
                for (var entry : PermissionConfig.get().playerCache.entrySet()) {
                    var data = entry.getValue();
                    String normalizedName = data != null && data.name != null ? data.name.toLowerCase(Locale.ROOT) : "";
                    // An entry is added only if no DTO has its UUID yet and its lower-cased name
                    // is unseen. The noneMatch scans the whole list for each entry. With "Steve"
                    // and "steve" cached under different UUIDs, the one iterated first is listed
                    // and the other is skipped.
                    if (dtoList.stream().noneMatch(d -> d.uuid.equals(entry.getKey()))
                            && !seenNames.contains(normalizedName)) {
                        // Offline entries use the cached values and cached lastSeen with
                        // online=false, and their op flag comes from isOp.
                        dtoList.add(createPlayerDto(sender.f_8924_, entry.getKey(), data.name, data.fullName, false,
                                data.role, data.job, data.level, data.xp,
                                PermissionConfig.get().isFrozen(data.name),
                                PermissionConfig.get().isAntiTroll(data.name),
                                isOp(sender, entry.getKey(), data.name),
                                PermissionConfig.get().isModerator(entry.getKey()),
                                data.lastSeen));
                        // Blank names are not recorded, so several nameless entries can each be
                        // listed as long as their UUIDs differ.
                        if (!normalizedName.isBlank()) seenNames.add(normalizedName);
                    }
                }

                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender),
                        new AdminPlayerDataPacket(dtoList));
            } else {
                // On the client the server's echo arrives here and opens the admin screen; the
                // player data arrives separately in AdminPlayerDataPacket.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                    ClientPacketHandlers.openAdminScreen();
                });
            }
        });
        // Marked handled right away; the queued work runs later.
        ctx.get().setPacketHandled(true);
    }

    /**
     * Builds the same list as handle, without the permission check or any sending, and likewise
     * refreshes each online player's cache entry.
     */
    public static List<PlayerDTO> collectPlayerDTOs(ServerPlayer requester) {
        List<PlayerDTO> dtoList = new ArrayList<>();
        for (ServerPlayer sp : requester.f_8924_.m_6846_().m_11314_()) {
            IPlayerRoles roles = PlayerRoleProvider.get(sp).orElse(null);
            String role = roles != null ? roles.getRole().name() : "NONE";
            String job = roles != null ? roles.getJob().name() : "NONE";
            int level = roles != null ? roles.getRoleLevel() : 0;
            int xp = roles != null ? roles.getRoleXp() : 0;
            String fullName = roles != null ? PlayerIdentityUtil.normalizeFullName(roles.getFullName()) : "";

            long now = System.currentTimeMillis();
            dtoList.add(createPlayerDto(requester.f_8924_, sp.m_20148_(), sp.m_36316_().getName(), fullName, true,
                    role, job, level, xp,
                    PermissionConfig.get().isFrozen(sp.m_36316_().getName()),
                    PermissionConfig.get().isAntiTroll(sp.m_36316_().getName()),
                    sp.m_20310_(2),
                    PermissionConfig.get().isModerator(sp.m_20148_()),
                    now));

            PermissionConfig.get().updatePlayerCache(sp.m_20148_(), sp.m_36316_().getName(), fullName, role, job, level, xp, now);
        }

        Set<String> seenNames = new HashSet<>();
        for (PlayerDTO dto : dtoList) {
            if (dto.name != null) seenNames.add(dto.name.toLowerCase(Locale.ROOT));
        }
        for (var entry : PermissionConfig.get().playerCache.entrySet()) {
            var data = entry.getValue();
            String normalizedName = data != null && data.name != null ? data.name.toLowerCase(Locale.ROOT) : "";
            if (dtoList.stream().noneMatch(d -> d.uuid.equals(entry.getKey()))
                    && !seenNames.contains(normalizedName)) {
                dtoList.add(createPlayerDto(requester.f_8924_, entry.getKey(), data.name, data.fullName, false,
                        data.role, data.job, data.level, data.xp,
                        PermissionConfig.get().isFrozen(data.name),
                        PermissionConfig.get().isAntiTroll(data.name),
                        isOp(requester, entry.getKey(), data.name),
                        PermissionConfig.get().isModerator(entry.getKey()),
                        data.lastSeen));
                if (!normalizedName.isBlank()) seenNames.add(normalizedName);
            }
        }

        return dtoList;
    }

    /**
     * Builds the list once from trigger's server and sends that same list to each online player
     * who passes m_20310_(2) or is a moderator in PermissionConfig. A null trigger or server sends
     * nothing.
     */
    public static void broadcastToAdmins(ServerPlayer trigger) {
        if (trigger == null || trigger.f_8924_ == null) return;
        List<PlayerDTO> dtoList = collectPlayerDTOs(trigger);
        for (ServerPlayer admin : trigger.f_8924_.m_6846_().m_11314_()) {
            if (!(admin.m_20310_(2) || PermissionConfig.get().isModerator(admin.m_20148_()))) continue;
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> admin),
                    new AdminPlayerDataPacket(dtoList));
        }
    }

    /**
     * An online player is answered by their own m_20310_(2). For an offline player a GameProfile
     * is checked with m_6846_().m_11303_.
     */
    private static boolean isOp(ServerPlayer requester, UUID uuid, String name) {
        if (requester == null || requester.f_8924_ == null) return false;
        for (ServerPlayer online : requester.f_8924_.m_6846_().m_11314_()) {
            if (online.m_20148_().equals(uuid)) {
                return online.m_20310_(2);
            }
        }
        // Not online: resolve the profile via name, falling back to uuid and name
        GameProfile profile = null;
        // The name lookup through m_129927_ needs a non-blank name. An empty Optional from
        // m_10996_ leaves profile null.
        if (requester.f_8924_.m_129927_() != null && name != null && !name.isBlank()) {
            profile = requester.f_8924_.m_129927_().m_10996_(name).orElse(null);
        }
        // A null name leaves profile null, so the result is false.
        if (profile == null && uuid != null && name != null) {
            profile = new GameProfile(uuid, name);
        }
        return profile != null && requester.f_8924_.m_6846_().m_11303_(profile);
    }

    /**
     * Each call runs a full land scan through collectLandInfo, so building the whole list costs
     * one scan over all levels per listed player.
     */
    private static PlayerDTO createPlayerDto(MinecraftServer server, UUID uuid, String name, String fullName,
                                            boolean online, String role, String job, int level, int xp, boolean frozen, boolean antiTroll,
                                            boolean isOp, boolean isModerator, long lastSeen) {
        PlayerLandInfo landInfo = collectLandInfo(server, uuid);
        return new PlayerDTO(uuid, name, fullName, online, role, job, level, xp, frozen, antiTroll, isOp, isModerator,
                landInfo.cityName, landInfo.cityMembers, landInfo.plots, lastSeen);
    }

    /**
     * A null server or player id gives an empty city name and empty lists.
     */
    private static PlayerLandInfo collectLandInfo(MinecraftServer server, UUID playerId) {
        String cityName = "";
        List<String> cityMembers = new ArrayList<>();
        List<PlotDTO> plots = new ArrayList<>();
        if (server == null || playerId == null) {
            return new PlayerLandInfo(cityName, cityMembers, plots);
        }
        for (ServerLevel level : server.m_129785_()) {
            CityData cityData = CityData.get(level);
            CityData.City city = cityData.findByResident(playerId);
            // The first level whose CityData lists this player as resident sets the city. A city
            // with a null name leaves cityName blank, so a later level's city can still replace
            // it.
            if (city != null && (cityName == null || cityName.isBlank())) {
                cityName = city.name == null ? "" : city.name;
                cityMembers = collectCityMembers(level, city);
            }

            // Lists only non-free plots owned by playerId, gathered from every level.
            for (PlotData.Plot plot : PlotData.get(level).all()) {
                if (plot.free || !playerId.equals(plot.owner)) continue;
                // Integer division truncates toward zero: minX 10 and maxX 15 give 12; minX -15
                // and maxX -10 give -12.
                int centerX = (plot.minX + plot.maxX) / 2;
                int centerZ = (plot.minZ + plot.maxZ) / 2;
                // y is one above the m_6924_ height at the plot center.
                int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, centerX, centerZ) + 1;
                CityData.City plotCity =
                        cityData.findAt(plot.dimension, new BlockPos(centerX, y, centerZ));
                // The prefix is the name of the city at the plot center, or the level's
                // m_46472_().m_135782_() string when no named city covers it. City "Oak" with
                // center (12, 40) gives "Oak [12, 40]" and the position "12 y 40".
                String prefix = plotCity != null && plotCity.name != null && !plotCity.name.isBlank()
                        ? plotCity.name
                        : level.m_46472_().m_135782_().toString();
                plots.add(new PlotDTO(prefix + " [" + centerX + ", " + centerZ + "]", centerX + " " + y + " " + centerZ));
            }
        }
        return new PlayerLandInfo(cityName == null ? "" : cityName, cityMembers, plots);
    }

    /**
     * Orders the mayor first, then clerks, then residents, with each group sorted
     * case-insensitively by the names from nameOf.
     */
    private static List<String> collectCityMembers(ServerLevel level, CityData.City city) {
        List<String> members = new ArrayList<>();
        if (city == null) return members;
        if (city.mayor != null) {
            members.add(nameOf(level, city.mayor));
        }
        city.clerks.stream()
                .map(uuid -> nameOf(level, uuid))
                .sorted(String.CASE_INSENSITIVE_ORDER)
                .forEach(members::add);
        city.residents.stream()
                .map(uuid -> nameOf(level, uuid))
                .sorted(String.CASE_INSENSITIVE_ORDER)
                .forEach(members::add);
        return members;
    }

    /**
     * Uses the online player's name first, then a non-blank cached name, then the UUID string. A
     * null level or id gives "unknown".
     */
    private static String nameOf(ServerLevel level, UUID playerId) {
        if (level == null || playerId == null) return "unknown";
        ServerPlayer online = level.m_7654_().m_6846_().m_11259_(playerId);
        if (online != null) {
            return online.m_36316_().getName();
        }
        var cached = PermissionConfig.get().playerCache.get(playerId);
        if (cached != null && cached.name != null && !cached.name.isBlank()) {
            return cached.name;
        }
        return playerId.toString();
    }

    /**
     * Bundles the three land results so collectLandInfo can return them together.
     */
    private record PlayerLandInfo(String cityName, List<String> cityMembers, List<PlotDTO> plots) {}
}
