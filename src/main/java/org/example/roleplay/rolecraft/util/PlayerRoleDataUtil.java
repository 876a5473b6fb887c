/*
 * Finds a player by name and applies an edit to their role, job, level and xp in whichever store
 * holds that data. resolve tries the players the server lists, then the PermissionConfig player
 * cache, then the server's profile lookup. update loads the current values through load, lets the
 * caller's updater change them, clamps level and xp, and writes the result back. Online players
 * are written to the capability and the cache, and others to the offline store. Clerk sets of
 * cities are then brought in line with the new job, and a null result means the player was not
 * found or not updated.
 */
package org.example.roleplay.rolecraft.util;

import com.mojang.authlib.GameProfile;

import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.SyncRolePacket;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.world.CityData;

public final class PlayerRoleDataUtil {
    private PlayerRoleDataUtil() {}

    /**
     * Returns null for a null server or a null or blank name. Every stage matches names
     * case-insensitively and the first match wins, so an online player shadows a cache entry with
     * the same name. The cache entry is attached where one exists so load can fall back to it.
     */
    public static ResolvedPlayer resolve(MinecraftServer server, String rawName) {
        if (server == null || rawName == null || rawName.isBlank()) return null;

        for (ServerPlayer online : server.m_6846_().m_11314_()) {
            if (online.m_36316_().getName().equalsIgnoreCase(rawName)) {
                PermissionConfig.PlayerCacheEntry cached = PermissionConfig.get().playerCache.get(online.m_20148_());
                return new ResolvedPlayer(online.m_20148_(), online.m_36316_().getName(), online, cached);
            }
        }

        // Offline players are matched against the name stored in each cache entry, and entries
        // with a null value or name are skipped.
        for (var entry : PermissionConfig.get().playerCache.entrySet()) {
            PermissionConfig.PlayerCacheEntry value = entry.getValue();
            if (value != null && value.name != null && value.name.equalsIgnoreCase(rawName)) {
                return new ResolvedPlayer(entry.getKey(), value.name, null, value);
            }
        }

        // As a last resort the profile lookup is asked, and a profile without an id counts as not
        // found. The returned name is the profile's spelling, which may differ in case from
        // rawName.
        GameProfile profile = server.m_129927_() != null
                ? server.m_129927_().m_10996_(rawName).orElse(null)
                : null;
        if (profile != null && profile.getId() != null) {
            return new ResolvedPlayer(profile.getId(), profile.getName(), null,
                    PermissionConfig.get().playerCache.get(profile.getId()));
        }

        return null;
    }

    /**
     * Returns null when the player cannot be resolved, or is online but has no role capability,
     * and in that case nothing is written. The updater may set any values, and negative level or
     * xp is then raised to 0, so a level of -3 is saved as 0.
     */
    public static UpdateResult update(MinecraftServer server, String rawName, Consumer<MutableRoleData> updater) {
        ResolvedPlayer resolved = resolve(server, rawName);
        if (resolved == null) return null;

        MutableRoleData mutable = load(resolved);
        updater.accept(mutable);
        mutable.setLevel(Math.max(0, mutable.getLevel()));
        mutable.setXp(Math.max(0, mutable.getXp()));

        if (resolved.onlinePlayer() != null) {
            // A one-element array lets the lambda record whether the capability was present,
            // because a lambda cannot assign a local variable.
            boolean[] applied = {false};
            PlayerRoleProvider.get(resolved.onlinePlayer()).ifPresent(cap -> {
                applied[0] = true;
                cap.setRole(mutable.getRole());
                cap.setJob(mutable.getJob());
                cap.setRoleLevel(mutable.getLevel());
                cap.setRoleXp(mutable.getXp());
                // The sync packet is built from the capability's values after the setters ran, and
                // it goes only to the target player.
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(resolved::onlinePlayer),
                        new SyncRolePacket(cap.getRole(), cap.getJob(), cap.getRoleXp(), cap.getRoleLevel())
                );
            });
            if (!applied[0]) return null;

            // Online players also get their cache entry refreshed, together with the current time
            // in milliseconds.
            PermissionConfig.get().updatePlayerCache(
                    resolved.uuid(),
                    resolved.name(),
                    mutable.getRole().name(),
                    mutable.getJob().name(),
                    mutable.getLevel(),
                    mutable.getXp(),
                    System.currentTimeMillis()
            );
        } else {
            // Offline players only have their stored config data changed, with no packet sent and
            // no timestamp passed.
            PermissionConfig.get().updateOfflinePlayerRoleData(
                    resolved.uuid(),
                    resolved.name(),
                    mutable.getRole().name(),
                    mutable.getJob().name(),
                    mutable.getLevel(),
                    mutable.getXp()
            );
        }

        // Runs for online and offline targets alike, so clerk membership follows the new job
        // either way.
        syncClerkMembership(server, resolved.uuid(), mutable.getJob());

        return new UpdateResult(
                resolved.uuid(),
                resolved.name(),
                resolved.onlinePlayer(),
                mutable.getRole(),
                mutable.getJob(),
                mutable.getLevel(),
                mutable.getXp()
        );
    }

    /**
     * Live capability values come first. An online player without the capability falls through to
     * the cached entry, whose role and job strings go through fromString. With neither source the
     * player starts at NONE, NONE, level 0, xp 0.
     */
    private static MutableRoleData load(ResolvedPlayer resolved) {
        if (resolved.onlinePlayer() != null) {
            MutableRoleData[] dataRef = {null};
            PlayerRoleProvider.get(resolved.onlinePlayer()).ifPresent(cap ->
                    dataRef[0] = new MutableRoleData(cap.getRole(), cap.getJob(), cap.getRoleLevel(), cap.getRoleXp())
            );
            if (dataRef[0] != null) return dataRef[0];
        }

        PermissionConfig.PlayerCacheEntry cached = resolved.cacheEntry();
        if (cached != null) {
            return new MutableRoleData(
                    RoleType.fromString(cached.role),
                    JobType.fromString(cached.job),
                    cached.level,
                    cached.xp
            );
        }

        return new MutableRoleData(RoleType.NONE, JobType.NONE, 0, 0);
    }

    /**
     * Removes the target from the clerk set of every city in every level. Only when the new job is
     * CLERK is the target added back, to the first city visited where they are mayor, resident or
     * were a clerk. A resident of city A who clerked for city B ends up clerk of whichever is
     * visited first.
     */
    private static void syncClerkMembership(MinecraftServer server, UUID targetId, JobType job) {
        if (server == null || targetId == null) return;

        CityData.City targetCity = null;
        ServerLevel targetLevel = null;

        for (ServerLevel level : server.m_129785_()) {
            CityData data = CityData.get(level);
            boolean changed = false;
            for (CityData.City city : data.all()) {
                // Removal runs for every city even when the target stays CLERK, so someone who
                // clerked for several cities is left with one.
                boolean wasClerk = city.clerks.remove(targetId);
                if (wasClerk) {
                    changed = true;
                }
                if (job == JobType.CLERK && targetCity == null
                        && (Objects.equals(city.mayor, targetId)
                        || city.residents.contains(targetId)
                        || wasClerk)) {
                    targetCity = city;
                    targetLevel = level;
                }
            }
            // m_77762_ is called at most once per level, and only where a clerk was removed.
            if (changed) {
                data.m_77762_();
            }
        }

        // The chosen level's CityData gets m_77762_ only when add reports that the id was
        // inserted.
        if (job == JobType.CLERK && targetCity != null && targetLevel != null && targetCity.clerks.add(targetId)) {
            CityData.get(targetLevel).m_77762_();
        }
    }

    /**
     * Scratch copy of role data handed to update's callback. A null role or job becomes NONE in
     * the constructor and in the setters, so the getters never return null. Level and xp are not
     * checked here; update clamps them.
     */
    public static final class MutableRoleData {
        private RoleType role;
        private JobType job;
        private int level;
        private int xp;

        public MutableRoleData(RoleType role, JobType job, int level, int xp) {
            this.role = role == null ? RoleType.NONE : role;
            this.job = job == null ? JobType.NONE : job;
            this.level = level;
            this.xp = xp;
        }

        public RoleType getRole() {
            return role;
        }

        public void setRole(RoleType role) {
            this.role = role == null ? RoleType.NONE : role;
        }

        public JobType getJob() {
            return job;
        }

        public void setJob(JobType job) {
            this.job = job == null ? JobType.NONE : job;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getXp() {
            return xp;
        }

        public void setXp(int xp) {
            this.xp = xp;
        }
    }

    /**
     * onlinePlayer is null when the player was found only in the cache or by profile lookup, and
     * cacheEntry is null when the cache has no entry for the uuid.
     */
    public record ResolvedPlayer(
            UUID uuid,
            String name,
            ServerPlayer onlinePlayer,
            PermissionConfig.PlayerCacheEntry cacheEntry
    ) {}

    /**
     * Holds the values as update saved them, after clamping and null replacement.
     */
    public record UpdateResult(
            UUID uuid,
            String name,
            ServerPlayer onlinePlayer,
            RoleType role,
            JobType job,
            int level,
            int xp
    ) {
        public boolean online() {
            return onlinePlayer != null;
        }
    }
}
