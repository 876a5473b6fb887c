/*
 * Carries a client's mod ids and resource pack names to the server, which checks them against the
 * blocked lists in PermissionConfig and, on a match, records an incident and sends the player the
 * blocked message. Static maps keyed by player UUID track join and last report times.
 * markPlayerJoin starts the clock, each handled report refreshes it and clearTracking drops it.
 * enforceReportHeartbeat, run once per call over all online players, flags players who never
 * reported after the grace period or have gone quiet too long.
 */
package org.example.roleplay.rolecraft.network;

import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.config.PermissionConfig;

public class ClientEnvReportPacket {

    /**
     * A player with no report yet is flagged only after more than this many milliseconds, two
     * minutes, have passed since their join time.
     */
    private static final long REPORT_GRACE_MS = 120_000L;
    /**
     * Longest gap allowed between reports once a first report has arrived, three minutes.
     */
    private static final long MAX_REPORT_SILENCE_MS = 180_000L;
    private static final ConcurrentHashMap<UUID, Long> JOIN_TIMESTAMPS = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<UUID, Long> LAST_REPORT_TIMESTAMPS = new ConcurrentHashMap<>();
    /**
     * Players already recorded for a missing first report, so the heartbeat records that incident
     * at most once until tracking is reset.
     */
    private static final Set<UUID> REPORTED_MISSING_INITIAL = ConcurrentHashMap.newKeySet();

    public final Set<String> modIds;
    public final Set<String> resourcePacks;

    public ClientEnvReportPacket(Set<String> modIds, Set<String> resourcePacks) {
        // Both sets are copied so later changes to the caller's sets do not alter the packet; null
        // elements are accepted here but make encode throw.
        this.modIds = new HashSet<>(Objects.requireNonNull(modIds, "modIds"));
        this.resourcePacks = new HashSet<>(Objects.requireNonNull(resourcePacks, "resourcePacks"));
    }

    public ClientEnvReportPacket(FriendlyByteBuf buf) {
        int modCount = buf.readInt();
        // Capacity is clamped between zero and the readable byte count so a huge or negative
        // declared count cannot force a large allocation: a count of 1,000,000 with 40 bytes left
        // gives capacity 40, and a negative count reads nothing.
        this.modIds = new HashSet<>(Math.max(0, Math.min(modCount, buf.readableBytes())));
        for (int i = 0; i < modCount; i++) this.modIds.add(buf.m_130277_());
        int packCount = buf.readInt();
        this.resourcePacks = new HashSet<>(Math.max(0, Math.min(packCount, buf.readableBytes())));
        for (int i = 0; i < packCount; i++) this.resourcePacks.add(buf.m_130277_());
    }

    /**
     * Writes each set as an int count followed by that many strings, mod ids first, in the order
     * the buffer constructor reads them back; set iteration order is not fixed.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(modIds.size());
        for (String s : modIds) buf.m_130070_(Objects.requireNonNull(s, "modId"));
        buf.writeInt(resourcePacks.size());
        for (String s : resourcePacks) buf.m_130070_(Objects.requireNonNull(s, "resourcePack"));
    }

    public static void handle(ClientEnvReportPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            var sp = ctx.get().getSender();
            // No sender means the packet did not come from a player, so there is nothing to track.
            if (sp == null) return;

            long now = System.currentTimeMillis();
            // Tracking is refreshed before the policy check so heartbeat data stays current even
            // while the policy is off; an existing join time is kept.
            JOIN_TIMESTAMPS.putIfAbsent(sp.m_20148_(), now);
            LAST_REPORT_TIMESTAMPS.put(sp.m_20148_(), now);
            REPORTED_MISSING_INITIAL.remove(sp.m_20148_());

            var cfg = PermissionConfig.get();
            if (!cfg.isEnvPolicyEnabled()) {
                return;
            }

            Set<String> blockedMods = cfg.getBlockedModIds();
            Set<String> blockedKeywords = cfg.getBlockedResourceKeywords();
            // Mod ids are lower-cased with the default locale and must equal a blocked entry
            // exactly; with several blocked ids, the one reported depends on set iteration order.
            String badModId = msg.modIds.stream()
                    .map(String::toLowerCase)
                    .filter(blockedMods::contains)
                    .findFirst()
                    .orElse(null);
            String badPackName = msg.resourcePacks.stream()
                    .filter(name -> matchesBlockedPack(name, blockedKeywords))
                    .findFirst()
                    .orElse(null);

            if (badModId != null || badPackName != null) {
                // A blocked mod takes precedence, so when both a mod and a pack match, only the
                // mod incident is recorded.
                if (badModId != null) {
                    cfg.recordEnvIncident(sp.m_36316_().getName(), "mod", badModId, sp.f_8924_);
                } else {
                    cfg.recordEnvIncident(sp.m_36316_().getName(), "pack", badPackName, sp.f_8924_);
                }
                // Tracking is cleared before the message is sent so the heartbeat does not later
                // record a stale_report for the same player.
                clearTracking(sp.m_20148_());
                sp.f_8906_.m_9942_(Component.m_237115_("rolecraft.env.blocked"));
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Restarts the grace period: the join time is reset and any earlier report time or
     * missing-report flag is forgotten.
     */
    public static void markPlayerJoin(ServerPlayer sp) {
        if (sp == null) return;
        UUID id = sp.m_20148_();
        long now = System.currentTimeMillis();
        JOIN_TIMESTAMPS.put(id, now);
        LAST_REPORT_TIMESTAMPS.remove(id);
        REPORTED_MISSING_INITIAL.remove(id);
    }

    public static void clearTracking(UUID playerId) {
        if (playerId == null) return;
        JOIN_TIMESTAMPS.remove(playerId);
        LAST_REPORT_TIMESTAMPS.remove(playerId);
        REPORTED_MISSING_INITIAL.remove(playerId);
    }

    public static void enforceReportHeartbeat(MinecraftServer server) {
        if (server == null) return;
        var cfg = PermissionConfig.get();
        if (!cfg.isEnvPolicyEnabled()) return;

        long now = System.currentTimeMillis();
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            UUID id = sp.m_20148_();
            // An online player without a join mark gets the current time, so their grace period
            // starts at this sweep.
            long joinedAt = JOIN_TIMESTAMPS.computeIfAbsent(id, ignored -> now);
            Long lastReport = LAST_REPORT_TIMESTAMPS.get(id);

            if (lastReport == null) {
                // Set.add is true only the first time, so the incident is recorded once: joined at
                // 0, a sweep at 120,000 ms records nothing, one at 120,001 records it, and later
                // sweeps skip it. The player is not sent the blocked message in this case.
                if (now - joinedAt > REPORT_GRACE_MS && REPORTED_MISSING_INITIAL.add(id)) {
                    cfg.recordEnvIncident(sp.m_36316_().getName(), "report", "missing_initial_report", server);
                }
                continue;
            }

            if (now - lastReport > MAX_REPORT_SILENCE_MS) {
                cfg.recordEnvIncident(sp.m_36316_().getName(), "report", "stale_report", server);
                // After clearing, a player still online is treated on the next sweep as newly
                // joined with a fresh grace period.
                clearTracking(id);
                sp.f_8906_.m_9942_(Component.m_237115_("rolecraft.env.blocked"));
            }
        }
    }

    private static boolean matchesBlockedPack(String packName, Set<String> blockedKeywords) {
        String normalizedPackName = normalizePackValue(packName);
        return blockedKeywords.stream()
                .map(ClientEnvReportPacket::normalizePackValue)
                .filter(keyword -> !keyword.isEmpty())
                .anyMatch(normalizedPackName::contains);
    }

    /**
     * Lower-cases with Locale.ROOT and keeps only letters and digits, so 'Shiny-Ores_Pack' becomes
     * 'shinyorespack' and matches the keyword 'shiny ores', which normalizes to 'shinyores'. Null
     * or blank input gives an empty string.
     */
    private static String normalizePackValue(String value) {
        if (value == null || value.isBlank()) return "";
        String lower = value.toLowerCase(Locale.ROOT);
        StringBuilder normalized = new StringBuilder(lower.length());
        for (int i = 0; i < lower.length(); i++) {
            char ch = lower.charAt(i);
            if (Character.isLetterOrDigit(ch)) {
                normalized.append(ch);
            }
        }
        return normalized.toString();
    }
}
