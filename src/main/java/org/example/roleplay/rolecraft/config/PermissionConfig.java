/*
 * Keeps one lazily created configuration object for the whole server and stores it as indented
 * JSON in a rolecraft folder under the Forge config directory. get() builds the instance and calls
 * load(), which copies each non-null field read through DataWrapper, seeds defaults with
 * ensureDefaults(), then runs a one-time reset of cached player identities. Most mutators write
 * the entire state back through save(), which does nothing while the last load failed. Role stat
 * edits are pushed to every client as an AdminSyncStatsPacket. Environment incidents are logged,
 * announced to online players who pass a level-2 check, and tracked per admin until delivered.
 */
package org.example.roleplay.rolecraft.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.roleplay.rolecraft.network.AdminSyncStatsPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;

public class PermissionConfig {

    /**
     * Snapshot of one player, stored in playerCache under the player's UUID. Because Gson goes
     * through the no-arg constructor, the field initialisers act as defaults for keys missing from
     * the JSON: role and job "NONE", empty fullName, and both flags false.
     */
    public static class PlayerCacheEntry {
        public String name;
        public String fullName = "";
        public String role = "NONE";
        public String job = "NONE";
        public int level = 0;
        public int xp = 0;
        public long lastSeen = 0;
        public boolean pendingRoleSync = false;
        public boolean identityReselectRequired = false;

        public PlayerCacheEntry() {} // Necessário para o Gson

        /**
         * Delegates with an empty fullName, so the cache holds "" rather than null.
         */
        public PlayerCacheEntry(String name, String role, String job, int level, int xp, long lastSeen) {
            this(name, "", role, job, level, xp, lastSeen);
        }

        /**
         * A null fullName is stored as "", so readers of the cache never see null there. Both
         * flags are left false, and callers set them afterwards.
         */
        public PlayerCacheEntry(String name, String fullName, String role, String job, int level, int xp, long lastSeen) {
            this.name = name;
            this.fullName = fullName == null ? "" : fullName;
            this.role = role;
            this.job = job;
            this.level = level;
            this.xp = xp;
            this.lastSeen = lastSeen;
        }
    }

    /**
     * The same instance reads and writes the file, and pretty printing keeps the JSON indented and
     * editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_DIR = FMLPaths.CONFIGDIR.get().resolve("rolecraft");
    /**
     * Resolves to rolecraft/permissions.json inside the Forge config directory.
     */
    private static final Path CONFIG_FILE = CONFIG_DIR.resolve("permissions.json");

    /**
     * Set on the first call to get(). Every later call returns this object, and load() can reread
     * the file into it.
     */
    private static PermissionConfig INSTANCE;

    // Set while the stored file could not be read: saving then would overwrite it with what memory holds
    private boolean unreadable = false;

    // Lists
    public Set<String> globalUseAllows = new HashSet<>();
    /**
     * The global use and craft lists hold item ids directly. setPermission keeps any given item in
     * at most one set of an allow/deny pair.
     */
    public Set<String> globalUseDenies = new HashSet<>();
    public Set<String> globalCraftAllows = new HashSet<>();
    public Set<String> globalCraftDenies = new HashSet<>();
    /**
     * The role, job and player maps key an id to a set of item ids. setPermission creates the
     * inner sets on demand, and getPermissionState treats a missing id as an empty set.
     */
    public Map<String, Set<String>> roleUseAllows = new HashMap<>();
    public Map<String, Set<String>> roleUseDenies = new HashMap<>();
    public Map<String, Set<String>> roleCraftAllows = new HashMap<>();
    public Map<String, Set<String>> roleCraftDenies = new HashMap<>();
    public Map<String, Set<String>> jobUseAllows = new HashMap<>();
    public Map<String, Set<String>> jobUseDenies = new HashMap<>();
    public Map<String, Set<String>> jobCraftAllows = new HashMap<>();
    public Map<String, Set<String>> jobCraftDenies = new HashMap<>();
    public Map<String, Set<String>> playerUseAllows = new HashMap<>();
    public Map<String, Set<String>> playerUseDenies = new HashMap<>();
    public Map<String, Set<String>> playerCraftAllows = new HashMap<>();
    public Map<String, Set<String>> playerCraftDenies = new HashMap<>();
    /**
     * Keyed by role name. "GLOBAL" holds the level bonus modifiers, and isRoleBlock ignores
     * GLOBAL, NONE and CIVIL when it asks whether a block belongs to a role.
     */
    public Map<String, RoleStats> roleStats = new HashMap<>();
    /**
     * Free-form settings. Gson reads untyped JSON numbers back as Double, so the getters accept
     * any Number and convert it rather than expecting Integer.
     */
    public Map<String, Object> mechanics = new HashMap<>();
    /**
     * The frozen, anti-troll and vanish lists are keyed by player name with exact case. Moderators
     * and newbie protection are keyed by UUID instead.
     */
    public Set<String> frozenPlayers = new HashSet<>();
    public Set<String> antiTrollPlayers = new HashSet<>();
    /**
     * Maps a player name to an epoch-millisecond expiry. isAntiTroll removes an entry the first
     * time it finds it expired.
     */
    public Map<String, Long> timedAntiTrollUntil = new HashMap<>();
    public Set<String> vanishedPlayers = new HashSet<>();
    public Set<UUID> moderators = new HashSet<>();
    public Map<UUID, PlayerCacheEntry> playerCache = new HashMap<>();
    public Set<String> blockedModIds = new HashSet<>();
    public Set<String> blockedResourceKeywords = new HashSet<>();
    public Set<String> normalSpeedBlocks = new HashSet<>();
    /**
     * DataWrapper declares this as a Boolean, so a file without the key leaves it at true instead
     * of turning it into false.
     */
    public boolean enforceEnvPolicy = true;
    /**
     * Capped at the 200 most recent entries by pruneIncidents.
     */
    public List<EnvIncident> envIncidents = new ArrayList<>();
    /**
     * Epoch-millisecond expiry per UUID. Expired entries are never removed; they are only compared
     * against the current time.
     */
    public Map<UUID, Long> newbieAntiTrollUntil = new HashMap<>();

    /**
     * xpValues keys are block ids, block tag ids prefixed with "tag:", or plain keys such as
     * "crop_harvest". xpForState walks them in the map's iteration order, so when a block matches
     * several tags, the first one reached gives the XP.
     */
    public static class RoleStats {
        public Map<String, Integer> xpValues = new LinkedHashMap<>();
        public Map<String, Double> modifiers = new HashMap<>();
    }

    /**
     * Private, so get() is the only way to obtain an instance.
     */
    private PermissionConfig() {}

    /**
     * The first call creates the object and loads the file. Every later call returns that same
     * object without touching the disk.
     */
    public static PermissionConfig get() {
        if (INSTANCE == null) {
            INSTANCE = new PermissionConfig();
            INSTANCE.load();
        }
        return INSTANCE;
    }

    /**
     * A missing file is not an error: every field keeps its current value, which on the first load
     * means the empty initialisers. On a reload, keys absent from the file also keep their
     * in-memory values rather than being reset. An IO or parse error sets unreadable, but defaults
     * are still seeded in memory.
     */
    public void load() {
        // Cleared first, so a successful reload turns saving back on after an earlier failure.
        unreadable = false;
        try {
            Files.createDirectories(CONFIG_DIR);
            if (Files.exists(CONFIG_FILE)) {
                try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
                    // fromJson returns null for an empty file, in which case nothing is copied.
                    DataWrapper data = GSON.fromJson(reader, DataWrapper.class);
                    if (data != null) {
                        if (data.globalUseAllows != null) globalUseAllows = data.globalUseAllows;
                        if (data.globalUseDenies != null) globalUseDenies = data.globalUseDenies;
                        if (data.globalCraftAllows != null) globalCraftAllows = data.globalCraftAllows;
                        if (data.globalCraftDenies != null) globalCraftDenies = data.globalCraftDenies;
                        if (data.roleUseAllows != null) roleUseAllows = data.roleUseAllows;
                        if (data.roleUseDenies != null) roleUseDenies = data.roleUseDenies;
                        if (data.roleCraftAllows != null) roleCraftAllows = data.roleCraftAllows;
                        if (data.roleCraftDenies != null) roleCraftDenies = data.roleCraftDenies;
                        if (data.jobUseAllows != null) jobUseAllows = data.jobUseAllows;
                        if (data.jobUseDenies != null) jobUseDenies = data.jobUseDenies;
                        if (data.jobCraftAllows != null) jobCraftAllows = data.jobCraftAllows;
                        if (data.jobCraftDenies != null) jobCraftDenies = data.jobCraftDenies;
                        if (data.playerUseAllows != null) playerUseAllows = data.playerUseAllows;
                        if (data.playerUseDenies != null) playerUseDenies = data.playerUseDenies;
                        if (data.playerCraftAllows != null) playerCraftAllows = data.playerCraftAllows;
                        if (data.playerCraftDenies != null) playerCraftDenies = data.playerCraftDenies;
                        if (data.roleStats != null) roleStats = data.roleStats;
                        if (data.mechanics != null) mechanics = data.mechanics;
                        if (data.frozenPlayers != null) frozenPlayers = data.frozenPlayers;
                        if (data.antiTrollPlayers != null) antiTrollPlayers = data.antiTrollPlayers;
                        if (data.timedAntiTrollUntil != null) timedAntiTrollUntil = data.timedAntiTrollUntil;
                        if (data.vanishedPlayers != null) vanishedPlayers = data.vanishedPlayers;
                        if (data.moderators != null) moderators = data.moderators;
                        if (data.playerCache != null) playerCache = data.playerCache; // CARREGA O CACHE
                        if (data.blockedModIds != null) blockedModIds = data.blockedModIds;
                        if (data.blockedResourceKeywords != null) blockedResourceKeywords = data.blockedResourceKeywords;
                        if (data.normalSpeedBlocks != null) normalSpeedBlocks = data.normalSpeedBlocks;
                        if (data.enforceEnvPolicy != null) enforceEnvPolicy = data.enforceEnvPolicy;
                        if (data.envIncidents != null) envIncidents = data.envIncidents;
                        if (data.newbieAntiTrollUntil != null) newbieAntiTrollUntil = data.newbieAntiTrollUntil;
                    }
                }
            }
        } catch (IOException | JsonParseException e) { e.printStackTrace(); unreadable = true; }
        initDefaults();
        ensureDefaults();
        // Runs last, so its save() writes the seeded defaults to disk together with the migration
        // flag.
        applyIdentityReselectMigrationIfNeeded();
    }

    /**
     * putIfAbsent keeps any value an admin has changed, and only missing keys are filled. The
     * blocked lists and normalSpeedBlocks are seeded only when empty, so removing some entries
     * sticks, but emptying a set completely brings all of its defaults back on the next load.
     */
    private void ensureDefaults() {
        // getRoleStats creates and stores an empty GLOBAL entry when none exists, so the modifiers
        // below always have a map to go into.
        RoleStats global = getRoleStats("GLOBAL");
        global.modifiers.putIfAbsent("bonus_per_level", 0.02);
        global.modifiers.putIfAbsent("max_bonus_mult", 2.5);

        // Defaults para detecção de XRAY/mods de render
        if (blockedModIds.isEmpty()) {
            blockedModIds.add("xaerominimap");
            blockedModIds.add("xaeroworldmap");
            blockedModIds.add("journeymap");
            blockedModIds.add("voxelmap");
            blockedModIds.add("advanced-xray");
        }
        if (blockedResourceKeywords.isEmpty()) {
            blockedResourceKeywords.add("xray");
        }

        RoleStats miner = getRoleStats("MINER");
        miner.modifiers.putIfAbsent("nonrole_penalty", 0.70);
        miner.modifiers.putIfAbsent("hard_nonrole_penalty", 0.07);
        miner.modifiers.putIfAbsent("double_drop_chance", 0.10);
        miner.modifiers.putIfAbsent("stone_drop_chance", 0.15);
        miner.modifiers.putIfAbsent("deepslate_drop_chance", 0.25);

        // Tag keys apply only to blocks without an exact entry, because xpForState checks the
        // block id first. For example, coal_ore yields 12 from its own entry rather than 20 from
        // the ores tag.
        miner.xpValues.putIfAbsent("tag:minecraft:ores", 20);
        miner.xpValues.putIfAbsent("tag:forge:ores", 20);
        miner.xpValues.putIfAbsent("tag:c:ores", 20);
        miner.xpValues.putIfAbsent("minecraft:coal_ore", 12);
        miner.xpValues.putIfAbsent("minecraft:deepslate_coal_ore", 14);
        miner.xpValues.putIfAbsent("minecraft:copper_ore", 14);
        miner.xpValues.putIfAbsent("minecraft:deepslate_copper_ore", 16);
        miner.xpValues.putIfAbsent("minecraft:iron_ore", 18);
        miner.xpValues.putIfAbsent("minecraft:deepslate_iron_ore", 20);
        miner.xpValues.putIfAbsent("minecraft:gold_ore", 20);
        miner.xpValues.putIfAbsent("minecraft:deepslate_gold_ore", 22);
        miner.xpValues.putIfAbsent("minecraft:lapis_ore", 22);
        miner.xpValues.putIfAbsent("minecraft:deepslate_lapis_ore", 24);
        miner.xpValues.putIfAbsent("minecraft:redstone_ore", 22);
        miner.xpValues.putIfAbsent("minecraft:deepslate_redstone_ore", 24);
        miner.xpValues.putIfAbsent("minecraft:diamond_ore", 35);
        miner.xpValues.putIfAbsent("minecraft:deepslate_diamond_ore", 35);
        miner.xpValues.putIfAbsent("minecraft:emerald_ore", 30);
        miner.xpValues.putIfAbsent("minecraft:deepslate_emerald_ore", 32);
        miner.xpValues.putIfAbsent("minecraft:nether_gold_ore", 18);
        miner.xpValues.putIfAbsent("minecraft:nether_quartz_ore", 18);
        miner.xpValues.putIfAbsent("minecraft:ancient_debris", 60);
        // Stone and deepslate carry no ore tag, so only these exact ids give them XP.
        miner.xpValues.putIfAbsent("minecraft:stone", 5);
        miner.xpValues.putIfAbsent("minecraft:deepslate", 10);
        miner.xpValues.putIfAbsent("minecraft:obsidian", 35);

        RoleStats lumberjack = getRoleStats("LUMBERJACK");
        lumberjack.modifiers.putIfAbsent("nonrole_penalty", 0.70);
        lumberjack.modifiers.putIfAbsent("hard_nonrole_penalty", 0.07);
        lumberjack.xpValues.putIfAbsent("tag:minecraft:logs", 5);
        lumberjack.xpValues.putIfAbsent("tag:minecraft:planks", 5);
        lumberjack.xpValues.putIfAbsent("tag:minecraft:leaves", 5);
        lumberjack.xpValues.putIfAbsent("minecraft:dark_oak_log", 20);
        lumberjack.xpValues.putIfAbsent("minecraft:jungle_log", 20);
        lumberjack.xpValues.putIfAbsent("minecraft:cherry_log", 35);

        RoleStats farmer = getRoleStats("FARMER");
        // "crop_harvest" is a plain key rather than a block or tag id.
        farmer.xpValues.putIfAbsent("crop_harvest", 5);
        farmer.modifiers.putIfAbsent("nonrole_penalty", 0.70);
        farmer.modifiers.putIfAbsent("hard_nonrole_penalty", 0.07);

        RoleStats blacksmithRole = getRoleStats("BLACKSMITH");
        blacksmithRole.modifiers.putIfAbsent("nonrole_penalty", 0.70);
        blacksmithRole.modifiers.putIfAbsent("hard_nonrole_penalty", 0.07);

        // Mecânicas defaults de segurança e exploit de recursos
        mechanics.putIfAbsent("private_player_list_enabled", Boolean.TRUE);
        // The matching getters clamp these values, so an edited number below the floor is raised
        // when read.
        mechanics.putIfAbsent("suspicious_diamond_window_seconds", 120);
        mechanics.putIfAbsent("suspicious_diamond_threshold", 12);
        mechanics.putIfAbsent("suspicious_diamond_alert_cooldown_seconds", 180);

        // Blocos de velocidade normal
        if (!normalSpeedBlocks.isEmpty()) return; // seeded once: a removed default stays removed
        normalSpeedBlocks.add("minecraft:sand");
        normalSpeedBlocks.add("minecraft:red_sand");
        normalSpeedBlocks.add("minecraft:dirt");
        normalSpeedBlocks.add("minecraft:grass_block");
        normalSpeedBlocks.add("minecraft:cactus");
        normalSpeedBlocks.add("minecraft:seagrass");
        normalSpeedBlocks.add("minecraft:tall_seagrass");
        normalSpeedBlocks.add("minecraft:kelp");
        normalSpeedBlocks.add("minecraft:kelp_plant");
        normalSpeedBlocks.add("minecraft:sugar_cane");
        normalSpeedBlocks.add("minecraft:vine");
        normalSpeedBlocks.add("minecraft:lily_pad");
    }

    /**
     * A one-time reset gated by a flag stored in mechanics. Only a Boolean true skips it, so a
     * missing or non-Boolean value runs it again. Every cached player loses role, job, level, xp
     * and full name and is marked for identity reselection. upsertPlayerCache carries that mark
     * over, and markIdentityReselectCompleted clears it.
     */
    private void applyIdentityReselectMigrationIfNeeded() {
        final String key = "identity_reselect_migration_3_0_5_done";
        Object state = mechanics.get(key);
        if (state instanceof Boolean done && done) return;

        if (!playerCache.isEmpty()) {
            for (PlayerCacheEntry entry : playerCache.values()) {
                // A null JSON value in the cache map comes back as a null entry and is skipped.
                if (entry == null) continue;
                entry.role = "NONE";
                entry.job = "NONE";
                entry.level = 0;
                entry.xp = 0;
                entry.fullName = "";
                entry.pendingRoleSync = false;
                entry.identityReselectRequired = true;
            }
        }

        // The flag is set and saved even when the cache is empty, so the reset never runs a second
        // time.
        mechanics.put(key, true);
        save();
    }

    private void initDefaults() {}
    private void initRoleStats() {}

    /**
     * Writes the whole state on every call. The wrapper holds the live collections themselves, not
     * copies, so Gson serialises exactly what memory holds. A failed write is printed and
     * swallowed, and callers are not told.
     */
    public void save() {
        // Returns silently, so changes made while the file is unreadable live only in memory until
        // a later load succeeds.
        if (unreadable) return;
        try {
            Files.createDirectories(CONFIG_DIR);
            DataWrapper data = new DataWrapper();
            data.globalUseAllows = globalUseAllows; data.globalUseDenies = globalUseDenies;
            data.globalCraftAllows = globalCraftAllows; data.globalCraftDenies = globalCraftDenies;
            data.roleUseAllows = roleUseAllows; data.roleUseDenies = roleUseDenies;
            data.roleCraftAllows = roleCraftAllows; data.roleCraftDenies = roleCraftDenies;
            data.jobUseAllows = jobUseAllows; data.jobUseDenies = jobUseDenies;
            data.jobCraftAllows = jobCraftAllows; data.jobCraftDenies = jobCraftDenies;
            data.playerUseAllows = playerUseAllows; data.playerUseDenies = playerUseDenies;
            data.playerCraftAllows = playerCraftAllows; data.playerCraftDenies = playerCraftDenies;
            data.roleStats = roleStats; data.mechanics = mechanics; data.frozenPlayers = frozenPlayers; data.antiTrollPlayers = antiTrollPlayers;
            data.timedAntiTrollUntil = timedAntiTrollUntil;
            data.vanishedPlayers = vanishedPlayers;
            data.moderators = moderators;
            data.playerCache = playerCache; // SALVA O CACHE
            data.blockedModIds = blockedModIds;
            data.blockedResourceKeywords = blockedResourceKeywords;
            data.normalSpeedBlocks = normalSpeedBlocks;
            data.enforceEnvPolicy = enforceEnvPolicy;
            data.envIncidents = envIncidents;
            data.newbieAntiTrollUntil = newbieAntiTrollUntil;

            // newBufferedWriter truncates the existing file before Gson writes the new content.
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) { GSON.toJson(data, writer); }
        } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Keeps the full name already stored for this UUID, or "" for a new entry, and clears
     * pendingRoleSync.
     */
    public void updatePlayerCache(UUID uuid, String name, String role, String job, int level, int xp, long lastSeen) {
        PlayerCacheEntry existing = playerCache.get(uuid);
        String fullName = existing != null ? existing.fullName : "";
        upsertPlayerCache(uuid, name, fullName, role, job, level, xp, lastSeen, false);
    }

    public void updatePlayerCache(UUID uuid, String name, String fullName, String role, String job, int level, int xp, long lastSeen) {
        upsertPlayerCache(uuid, name, fullName, role, job, level, xp, lastSeen, false);
    }

    /**
     * Used when the player may be offline: it keeps the stored lastSeen and fullName (0 and "" for
     * an unknown UUID) and sets pendingRoleSync to true.
     */
    public void updateOfflinePlayerRoleData(UUID uuid, String name, String role, String job, int level, int xp) {
        long lastSeen = 0L;
        String fullName = "";
        PlayerCacheEntry existing = playerCache.get(uuid);
        if (existing != null) {
            lastSeen = existing.lastSeen;
            fullName = existing.fullName;
        }
        upsertPlayerCache(uuid, name, fullName, role, job, level, xp, lastSeen, true);
    }

    /**
     * A null uuid is ignored. The entry is replaced by a new object, so pendingRoleSync takes the
     * argument's value, while identityReselectRequired is the only flag carried over from the old
     * entry. Every call saves.
     */
    private void upsertPlayerCache(UUID uuid, String name, String fullName, String role, String job, int level, int xp, long lastSeen, boolean pendingRoleSync) {
        if (uuid == null) return;
        PlayerCacheEntry existing = playerCache.get(uuid);

        // Remove duplicate old entries that share same player name but different UUID.
        if (name != null && !name.isBlank()) {
            // Example: "Steve" stored under UUID A, then an upsert of "steve " under UUID B,
            // removes A and stores the name "steve" under B. The match is case-insensitive on the
            // trimmed name.
            final String normalized = name.trim();
            playerCache.entrySet().removeIf(entry ->
                    !uuid.equals(entry.getKey())
                            && entry.getValue() != null
                            && entry.getValue().name != null
                            && entry.getValue().name.equalsIgnoreCase(normalized));
            // A blank or null name is stored unchanged.
            name = normalized;
        }
        PlayerCacheEntry next = new PlayerCacheEntry(name, fullName, role, job, level, xp, lastSeen);
        next.pendingRoleSync = pendingRoleSync;
        next.identityReselectRequired = existing != null && existing.identityReselectRequired;
        playerCache.put(uuid, next);
        save();
    }

    public boolean isIdentityReselectRequired(UUID uuid) {
        if (uuid == null) return false;
        PlayerCacheEntry entry = playerCache.get(uuid);
        return entry != null && entry.identityReselectRequired;
    }

    /**
     * Saves only when the flag actually changes, so repeated calls cost nothing.
     */
    public void markIdentityReselectCompleted(UUID uuid) {
        if (uuid == null) return;
        PlayerCacheEntry entry = playerCache.get(uuid);
        if (entry != null && entry.identityReselectRequired) {
            entry.identityReselectRequired = false;
            save();
        }
    }

    /**
     * A missing or non-Boolean value counts as enabled, which matches the seeded default.
     */
    public boolean isPrivatePlayerListEnabled() {
        Object val = mechanics.get("private_player_list_enabled");
        if (val instanceof Boolean b) return b;
        return true;
    }

    /**
     * Clamped to at least 10; for example, a stored 5 reads as 10. A missing or non-numeric value
     * gives 120.
     */
    public int getSuspiciousDiamondWindowSeconds() {
        Object val = mechanics.get("suspicious_diamond_window_seconds");
        if (val instanceof Number n) return Math.max(10, n.intValue());
        return 120;
    }

    /**
     * Clamped to at least 3. A missing or non-numeric value gives 12.
     */
    public int getSuspiciousDiamondThreshold() {
        Object val = mechanics.get("suspicious_diamond_threshold");
        if (val instanceof Number n) return Math.max(3, n.intValue());
        return 12;
    }

    /**
     * Clamped to at least 10. A missing or non-numeric value gives 180.
     */
    public int getSuspiciousDiamondAlertCooldownSeconds() {
        Object val = mechanics.get("suspicious_diamond_alert_cooldown_seconds");
        if (val instanceof Number n) return Math.max(10, n.intValue());
        return 180;
    }

    public boolean isModerator(UUID uuid) {
        return uuid != null && moderators.contains(uuid);
    }

    /**
     * A null uuid is ignored without saving. Adding an existing moderator or removing an absent
     * one still saves.
     */
    public void setModerator(UUID uuid, boolean enabled) {
        if (uuid == null) return;
        if (enabled) moderators.add(uuid);
        else moderators.remove(uuid);
        save();
    }

    /**
     * An unknown role gets an empty entry that stays in the map but is not saved until the next
     * save() call.
     */
    public RoleStats getRoleStats(String role) { return roleStats.computeIfAbsent(role, k -> new RoleStats()); }
    public boolean isVanished(String name) { return vanishedPlayers.contains(name); }
    public void setVanish(String name, boolean enabled) { if (enabled) vanishedPlayers.add(name); else vanishedPlayers.remove(name); save(); }
    public boolean isEnvPolicyEnabled() { return enforceEnvPolicy; }
    public Set<String> getBlockedModIds() { return blockedModIds; }
    public Set<String> getBlockedResourceKeywords() { return blockedResourceKeywords; }
    /**
     * Saves once right after adding the incident and again after the loop, so the second write
     * also records who was notified. server must not be null. Any type other than "mod" or
     * "report" gets the pack message.
     */
    public void recordEnvIncident(String playerName, String type, String value, MinecraftServer server) {
        EnvIncident inc = new EnvIncident();
        inc.id = UUID.randomUUID();
        inc.player = playerName;
        inc.type = type;
        inc.value = value;
        inc.ts = System.currentTimeMillis();
        inc.deliveredTo = new HashSet<>();
        envIncidents.add(inc);
        // Pruning runs before the save, so the file never holds more than 200 incidents.
        pruneIncidents();
        save();
        // notificar admins online
        for (ServerPlayer op : server.m_6846_().m_11314_()) {
            if (op.m_20310_(2)) {
                if ("mod".equals(type)) {
                    op.m_213846_(Component.m_237110_("rolecraft.env.notify.mod", playerName, value));
                } else if ("report".equals(type)) {
                    op.m_213846_(Component.m_237110_("rolecraft.env.notify.report", playerName, value));
                } else {
                    op.m_213846_(Component.m_237110_("rolecraft.env.notify.pack", playerName, value));
                }
                inc.deliveredTo.add(op.m_36316_().getName());
            }
        }
        save();
    }
    /**
     * Returns the stored incident objects themselves, oldest first, and marks nothing.
     * markDelivered must be called for each one that is actually shown.
     */
    public List<EnvIncident> undeliveredFor(String adminName) {
        List<EnvIncident> list = new ArrayList<>();
        for (EnvIncident inc : envIncidents) {
            // Incidents loaded from a file may lack deliveredTo, so an empty set is put in place.
            if (inc.deliveredTo == null) inc.deliveredTo = new HashSet<>();
            if (!inc.deliveredTo.contains(adminName)) list.add(inc);
        }
        return list;
    }
    public void markDelivered(EnvIncident inc, String adminName) {
        if (inc.deliveredTo == null) inc.deliveredTo = new HashSet<>();
        inc.deliveredTo.add(adminName);
        save();
    }
    /**
     * Keeps the newest 200. For example, with 201 entries, subList(1, 201) drops the oldest one.
     */
    private void pruneIncidents() {
        int max = 200;
        if (envIncidents.size() > max) {
            // The sublist is copied into a new list so the field does not hold a view of the old
            // one.
            envIncidents = new ArrayList<>(envIncidents.subList(envIncidents.size() - max, envIncidents.size()));
        }
    }

    /**
     * A missing or non-numeric value gives 0.0.
     */
    public double getBuilderReachModifier() {
        if (mechanics.containsKey("builder_reach_modifier")) {
            Object val = mechanics.get("builder_reach_modifier");
            if (val instanceof Number) return ((Number) val).doubleValue();
        }
        return 0.0;
    }

    /**
     * A missing or non-String value gives "NONE".
     */
    public String getEnchantingTableRole() {
        if (mechanics.containsKey("enchanting_table_role")) {
            Object val = mechanics.get("enchanting_table_role");
            if (val instanceof String) return (String) val;
        }
        return "NONE";
    }

    /**
     * A missing or non-numeric value gives 999.
     */
    public int getEnchantingTableMinLevel() {
        if (mechanics.containsKey("enchanting_table_min_level")) {
            Object val = mechanics.get("enchanting_table_min_level");
            if (val instanceof Number) return ((Number) val).intValue();
        }
        return 999;
    }

    public boolean isFrozen(String name) { return frozenPlayers.contains(name); }
    public void addFreeze(String name) { frozenPlayers.add(name); save(); }
    public void removeFreeze(String name) { frozenPlayers.remove(name); save(); }
    /**
     * The permanent list is checked first, then the timed expiry. A read can write: an expired
     * entry, such as one whose expiry is one millisecond in the past, is removed and saved, and
     * false is returned.
     */
    public boolean isAntiTroll(String name) {
        if (name == null || name.isBlank()) return false;
        if (antiTrollPlayers.contains(name)) return true;
        Long until = timedAntiTrollUntil.get(name);
        if (until == null) return false;
        if (until > System.currentTimeMillis()) return true;
        timedAntiTrollUntil.remove(name);
        save();
        return false;
    }
    /**
     * Both branches clear the timed entry, so a player is never on both lists. Enabling makes the
     * restriction permanent, and disabling lifts both kinds.
     */
    public void setAntiTroll(String name, boolean enabled) {
        if (name == null || name.isBlank()) return;
        if (enabled) {
            antiTrollPlayers.add(name);
            timedAntiTrollUntil.remove(name);
        }
        else {
            antiTrollPlayers.remove(name);
            timedAntiTrollUntil.remove(name);
        }
        save();
    }
    /**
     * An expiry at or before now clears both kinds. A future expiry replaces any permanent
     * restriction with the timed one.
     */
    public void setTimedAntiTroll(String name, long untilMillis) {
        if (name == null || name.isBlank()) return;
        if (untilMillis <= System.currentTimeMillis()) {
            antiTrollPlayers.remove(name);
            timedAntiTrollUntil.remove(name);
            save();
            return;
        }
        antiTrollPlayers.remove(name);
        timedAntiTrollUntil.put(name, untilMillis);
        save();
    }

    /**
     * Stores the value even when it is already past. The check methods simply treat that as
     * inactive.
     */
    public void setNewbieAntiTroll(UUID uuid, long untilMillis) {
        newbieAntiTrollUntil.put(uuid, untilMillis);
        save();
    }
    public boolean isNewbieAntiTroll(UUID uuid) {
        Long until = newbieAntiTrollUntil.get(uuid);
        return until != null && until > System.currentTimeMillis();
    }
    /**
     * Milliseconds left, never negative. An unknown UUID or an expired time gives 0.
     */
    public long newbieAntiTrollRemaining(UUID uuid) {
        Long until = newbieAntiTrollUntil.get(uuid);
        if (until == null) return 0;
        long rem = until - System.currentTimeMillis();
        return Math.max(0, rem);
    }

    public boolean isNormalSpeedBlock(String blockId) {
        return normalSpeedBlocks.contains(blockId);
    }

    public void addNormalSpeedBlock(String blockId) {
        normalSpeedBlocks.add(blockId);
        save();
    }

    public void removeNormalSpeedBlock(String blockId) {
        normalSpeedBlocks.remove(blockId);
        save();
    }

    /**
     * Returns a copy, so changes to it do not reach the stored set or the file.
     */
    public Set<String> getNormalSpeedBlocks() {
        return new HashSet<>(normalSpeedBlocks);
    }

    /**
     * True when any real role gives this block a positive XP value. The trimmed upper-case name is
     * used only to skip GLOBAL, NONE and CIVIL; the lookup uses the stored stats. For example,
     * coal_ore is a role block through MINER's 12, while a block listed only under GLOBAL is not.
     */
    public boolean isRoleBlock(BlockState state) {
        if (state == null) return false;
        for (Map.Entry<String, RoleStats> e : roleStats.entrySet()) {
            String roleName = e.getKey();
            if (roleName == null) continue;
            String role = roleName.trim().toUpperCase(Locale.ROOT);
            if (role.equals("GLOBAL") || role.equals("NONE") || role.equals("CIVIL")) continue;
            if (xpForState(e.getValue(), state) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the XP a role's stats give a block state, or 0 when nothing matches.
     */
    private static int xpForState(RoleStats stats, BlockState state) {
        if (stats == null || state == null) return 0;
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (key == null) return 0;
        String blockId = key.toString();
        // An exact block-id entry wins even when its value is 0, and in that case no tag is tried.
        if (stats.xpValues.containsKey(blockId)) return stats.xpValues.get(blockId);
        for (Map.Entry<String, Integer> entry : stats.xpValues.entrySet()) {
            String mapKey = entry.getKey();
            // Tag keys drop the "tag:" prefix and test whether the block is in that block tag.
            if (mapKey.startsWith("tag:")) {
                String tagName = mapKey.substring(4);
                ResourceLocation tagLoc = ResourceLocation.m_135820_(tagName);
                if (tagLoc != null) {
                    TagKey<Block> tagKey = TagKey.m_203882_(Registries.f_256747_, tagLoc);
                    if (state.m_204336_(tagKey)) {
                        return entry.getValue();
                    }
                }
            } else {
                // Only the text before the first space is parsed as an id. The key then matches
                // when that item places this block, or when it is the block's own item.
                ResourceLocation loc = ResourceLocation.m_135820_(mapKey.split(" ")[0]);
                if (loc != null && ForgeRegistries.ITEMS.containsKey(loc)) {
                    Item item = ForgeRegistries.ITEMS.getValue(loc);
                    if (item instanceof BlockItem bi) {
                        if (bi.m_40614_() == state.m_60734_()) return entry.getValue();
                    } else if (item == state.m_60734_().m_5456_()) {
                        return entry.getValue();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Adds every registered block whose namespace equals modId exactly. Only blocks not already in
     * the set are counted, and the file is saved only when something was added.
     */
    public int addNormalSpeedBlocksByMod(String modId) {
        int count = 0;
        for (Block block : ForgeRegistries.BLOCKS) {
            ResourceLocation rl = ForgeRegistries.BLOCKS.getKey(block);
            if (rl != null && rl.m_135827_().equals(modId)) {
                if (normalSpeedBlocks.add(rl.toString())) {
                    count++;
                }
            }
        }
        if (count > 0) save();
        return count;
    }

    /**
     * Matches the "modId:" prefix. Removal goes through the iterator so the set can change during
     * the loop.
     */
    public int removeNormalSpeedBlocksByMod(String modId) {
        int count = 0;
        Iterator<String> iter = normalSpeedBlocks.iterator();
        while (iter.hasNext()) {
            String blockId = iter.next();
            if (blockId.startsWith(modId + ":")) {
                iter.remove();
                count++;
            }
        }
        if (count > 0) save();
        return count;
    }

    /**
     * A negative value removes the key, while 0 is stored. After saving, the role's full maps are
     * broadcast to every client, but only once the network channel exists.
     */
    public void setRoleXpStat(String role, String key, int value) {
        RoleStats stats = roleStats.computeIfAbsent(role, k -> new RoleStats());
        if (value < 0) stats.xpValues.remove(key);
        else stats.xpValues.put(key, value);
        save();
        if (ModNetwork.CHANNEL != null) {
            ModNetwork.CHANNEL.send(
                    PacketDistributor.ALL.noArg(),
                    new AdminSyncStatsPacket(role, stats.xpValues, stats.modifiers)
            );
        }
    }

    /**
     * Same rules as setRoleXpStat, for modifiers: a negative value removes the key and 0.0 is
     * kept.
     */
    public void setRoleModifier(String role, String key, double value) {
        RoleStats stats = roleStats.computeIfAbsent(role, k -> new RoleStats());
        if (value < 0.0) stats.modifiers.remove(key);
        else stats.modifiers.put(key, value);
        save();
        if (ModNetwork.CHANNEL != null) {
            ModNetwork.CHANNEL.send(
                    PacketDistributor.ALL.noArg(),
                    new AdminSyncStatsPacket(role, stats.xpValues, stats.modifiers)
            );
        }
    }

    /**
     * Replaces both maps with copies and neither saves nor broadcasts. Null arguments make the
     * HashMap constructor throw.
     */
    public void updateRoleStats(String role, Map<String, Integer> xp, Map<String, Double> mods) {
        RoleStats stats = roleStats.computeIfAbsent(role, k -> new RoleStats());
        stats.xpValues = new HashMap<>(xp);
        stats.modifiers = new HashMap<>(mods);
    }

    /**
     * type "GLOBAL" in any case ignores id. "ROLES" and "JOBS" pick their maps, and any other type
     * uses the player maps. state must be exactly "ALLOW" or "DENY"; any other value clears the
     * item from both sets. Allow and deny stay disjoint for each id.
     */
    public void setPermission(String type, String id, String item, boolean isCraft, String state) {
        boolean isGlobal = type.equalsIgnoreCase("GLOBAL");
        if (isGlobal) {
            Set<String> allowsSet = isCraft ? globalCraftAllows : globalUseAllows;
            Set<String> deniesSet = isCraft ? globalCraftDenies : globalUseDenies;
            if ("ALLOW".equals(state)) { allowsSet.add(item); deniesSet.remove(item); }
            else if ("DENY".equals(state)) { allowsSet.remove(item); deniesSet.add(item); }
            else { allowsSet.remove(item); deniesSet.remove(item); }
        } else {
            Map<String, Set<String>> allowsMap;
            Map<String, Set<String>> deniesMap;
            switch(type.toUpperCase()) {
                case "ROLES": allowsMap = isCraft ? roleCraftAllows : roleUseAllows; deniesMap = isCraft ? roleCraftDenies : roleUseDenies; break;
                case "JOBS": allowsMap = isCraft ? jobCraftAllows : jobUseAllows; deniesMap = isCraft ? jobCraftDenies : jobUseDenies; break;
                default: allowsMap = isCraft ? playerCraftAllows : playerUseAllows; deniesMap = isCraft ? playerCraftDenies : playerUseDenies; break;
            }
            // ALLOW and DENY create both sets for the id, even when one of them stays empty.
            if ("ALLOW".equals(state)) {
                allowsMap.computeIfAbsent(id, k -> new HashSet<>()).add(item);
                deniesMap.computeIfAbsent(id, k -> new HashSet<>()).remove(item);
            } else if ("DENY".equals(state)) {
                allowsMap.computeIfAbsent(id, k -> new HashSet<>()).remove(item);
                deniesMap.computeIfAbsent(id, k -> new HashSet<>()).add(item);
            } else {
                // Clearing never creates sets, so an unknown id is left untouched.
                if (allowsMap.containsKey(id)) allowsMap.get(id).remove(item);
                if (deniesMap.containsKey(id)) deniesMap.get(id).remove(item);
            }
        }
        save();
    }

    /**
     * Uses the same type mapping as setPermission, so reads see what writes stored. Allow is
     * checked before deny, and an item in neither gives "INHERIT".
     */
    public String getPermissionState(String type, String id, String item, boolean isCraft) {
        boolean isGlobal = type.equalsIgnoreCase("GLOBAL");
        Set<String> allows; Set<String> denies;
        if (isGlobal) {
            allows = isCraft ? globalCraftAllows : globalUseAllows;
            denies = isCraft ? globalCraftDenies : globalUseDenies;
        } else {
            Map<String, Set<String>> allowsMap; Map<String, Set<String>> deniesMap;
            switch(type.toUpperCase()) {
                case "ROLES": allowsMap = isCraft ? roleCraftAllows : roleUseAllows; deniesMap = isCraft ? roleCraftDenies : roleUseDenies; break;
                case "JOBS": allowsMap = isCraft ? jobCraftAllows : jobUseAllows; deniesMap = isCraft ? jobCraftDenies : jobUseDenies; break;
                default: allowsMap = isCraft ? playerCraftAllows : playerUseAllows; deniesMap = isCraft ? playerCraftDenies : playerUseDenies; break;
            }
            // An unknown id gives empty sets and therefore "INHERIT".
            allows = allowsMap.getOrDefault(id, Collections.emptySet());
            denies = deniesMap.getOrDefault(id, Collections.emptySet());
        }
        if (allows.contains(item)) return "ALLOW";
        if (denies.contains(item)) return "DENY";
        return "INHERIT";
    }

    /**
     * Mirrors the persisted fields, and its field names are the JSON keys. A key missing from the
     * file stays null, which tells load() to keep the current value. The unreadable flag is not
     * part of it and is never written.
     */
    private static class DataWrapper {
        Set<String> globalUseAllows; Set<String> globalUseDenies;
        Set<String> globalCraftAllows; Set<String> globalCraftDenies;
        Map<String, Set<String>> roleUseAllows; Map<String, Set<String>> roleUseDenies;
        Map<String, Set<String>> roleCraftAllows; Map<String, Set<String>> roleCraftDenies;
        Map<String, Set<String>> jobUseAllows; Map<String, Set<String>> jobUseDenies;
        Map<String, Set<String>> jobCraftAllows; Map<String, Set<String>> jobCraftDenies;
        Map<String, Set<String>> playerUseAllows; Map<String, Set<String>> playerUseDenies;
        Map<String, Set<String>> playerCraftAllows; Map<String, Set<String>> playerCraftDenies;
        Map<String, RoleStats> roleStats; Map<String, Object> mechanics;
        Set<String> frozenPlayers; Set<String> antiTrollPlayers; Map<String, Long> timedAntiTrollUntil; Set<String> vanishedPlayers;
        Set<UUID> moderators;
        Map<UUID, PlayerCacheEntry> playerCache;

        Set<String> blockedModIds;
        Set<String> blockedResourceKeywords;
        Set<String> normalSpeedBlocks;
        /**
         * Boxed, so an absent key can be told apart from an explicit false.
         */
        Boolean enforceEnvPolicy;
        List<EnvIncident> envIncidents;
        Map<UUID, Long> newbieAntiTrollUntil;
    }

    /**
     * One environment-policy alert. It is created by recordEnvIncident and kept until pruned out
     * of the newest 200.
     */
    public static class EnvIncident {
        public UUID id;
        public String player;
        public String type; // mod, report, pack
        public String value;
        /**
         * Epoch milliseconds at the time of recording.
         */
        public long ts;
        /**
         * Names of admins already shown this incident. Files may omit it, so readers replace null
         * with an empty set.
         */
        public Set<String> deliveredTo;
    }
}
