/*
 * Tracks a two-corner selection per player made with a specially named tool, and sends the
 * selector and any chosen observers an outline of the selection's perimeter through ModNetwork
 * packets. It also shows the city id on the action bar while the tool is held inside a city.
 * Clicks and setSelection fill the POINT_A and POINT_B maps; once both corners exist,
 * tryShowOutline rebuilds one SelectionOutline per viewer and clears that viewer's previous
 * outline first. All state lives in static maps keyed by player UUID and is dropped only through
 * clear and clearObservers.
 */
package org.example.roleplay.rolecraft.events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.OutlineClearPacket;
import org.example.roleplay.rolecraft.network.OutlineShowPacket;
import org.example.roleplay.rolecraft.util.UIUtil;
import org.example.roleplay.rolecraft.world.CityData;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CitySelectionEvents {
    /**
     * Corner maps keyed by the selecting player; the outline uses only the X and Z of the stored
     * positions.
     */
    private static final Map<UUID, BlockPos> POINT_A = new HashMap<>();
    private static final Map<UUID, BlockPos> POINT_B = new HashMap<>();
    /**
     * Tick countdown per player for the city-id display; it is decremented every server tick, even
     * while the tool is not held.
     */
    private static final Map<UUID, Integer> HUD_CD = new HashMap<>();
    /**
     * Keyed by viewer, not by selector, so a player observing two selections holds only the most
     * recently shown outline.
     */
    private static final Map<UUID, SelectionOutline> OUTLINES = new HashMap<>();
    /**
     * Maps a selector's UUID to the UUIDs that also receive that selector's outline.
     */
    private static final Map<UUID, Set<UUID>> OBSERVERS = new HashMap<>();

    public static BlockPos getA(UUID uuid){return POINT_A.get(uuid);}
    public static BlockPos getB(UUID uuid){return POINT_B.get(uuid);}
    /**
     * A null corner leaves the stored one unchanged, so a caller can update one corner at a time;
     * the outline is pushed only when a server is running and the selector is online.
     */
    public static void setSelection(UUID uuid, BlockPos a, BlockPos b) {
        if (a != null) POINT_A.put(uuid, a);
        if (b != null) POINT_B.put(uuid, b);

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            ServerPlayer sp = server.m_6846_().m_11259_(uuid);
            if (sp != null) {
                tryShowOutline(sp);
            }
        }
    }
    /**
     * Stores a copy, so later changes to the caller's collection have no effect; null or empty
     * clears the observers instead.
     */
    public static void setObservers(UUID uuid, Collection<UUID> observers) {
        if (observers == null || observers.isEmpty()) {
            clearObservers(uuid);
            return;
        }
        OBSERVERS.put(uuid, new HashSet<>(observers));
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            ServerPlayer sp = server.m_6846_().m_11259_(uuid);
            if (sp != null) {
                tryShowOutline(sp);
            }
        }
    }
    /**
     * Sends a clear packet for each observer's current outline; because outlines are keyed by
     * viewer, this removes whatever outline that observer holds.
     */
    public static void clearObservers(UUID uuid) {
        Set<UUID> observers = OBSERVERS.remove(uuid);
        if (observers == null) return;
        for (UUID observerId : observers) {
            SelectionOutline outline = OUTLINES.remove(observerId);
            if (outline != null) outline.clear();
        }
    }
    /**
     * Forgets both corners, clears the selector's own outline and then all observer outlines.
     */
    public static void clear(UUID uuid){
        POINT_A.remove(uuid);
        POINT_B.remove(uuid);
        SelectionOutline outline = OUTLINES.remove(uuid);
        if (outline != null) outline.clear();
        clearObservers(uuid);
    }

    /* ===== Interakcje ===== */
    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock e) {
        // Only a server player holding the city tool is handled; any other click is left to its
        // normal handling.
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!isCityHoe(sp)) return;

        // Records corner A at the clicked block; the action bar shows only X and Z, matching what
        // the outline uses.
        POINT_A.put(sp.m_20148_(), e.getPos());
        UIUtil.actionBar(sp, Component.m_237113_("Miasto A: " + e.getPos().m_123341_() + ", " + e.getPos().m_123343_()).m_130940_(ChatFormatting.AQUA));
        tryShowOutline(sp);
        // Cancelling keeps the click from acting on the block, and SUCCESS reports it as handled.
        e.setCanceled(true);
        e.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickBlock e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!isCityHoe(sp)) return;

        // Corner B is set the same way; if CityProtectionEvents.onUseBlock has already cancelled
        // this click at HIGHEST priority, this handler is not reached.
        POINT_B.put(sp.m_20148_(), e.getPos());
        UIUtil.actionBar(sp, Component.m_237113_("Miasto B: " + e.getPos().m_123341_() + ", " + e.getPos().m_123343_()).m_130940_(ChatFormatting.AQUA));
        tryShowOutline(sp);
        e.setCanceled(true);
        e.setCancellationResult(InteractionResult.SUCCESS);
    }

    /* ===== HUD pod paskiem (aktualne miasto) ===== */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Only the END phase is used, so each player is processed once per tick.
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;

        // After a display cd is 20; the next ticks read 20 down to 1 and store 19 down to 0
        // without displaying, and the tick that reads 0 displays again, so the id reappears every
        // 21 ticks.
        int cd = HUD_CD.getOrDefault(sp.m_20148_(), 0);
        if (cd > 0) { HUD_CD.put(sp.m_20148_(), cd-1); }

        if (!isCityHoe(sp)) return;

        ServerLevel level = (ServerLevel) sp.m_9236_();
        CityData data = CityData.get(level);
        CityData.City c = data.findAt(level.m_46472_(), sp.m_20183_());
        // Nothing is shown outside a city; the countdown then stays at zero, so the id appears at
        // once on entering one.
        if (c != null && cd <= 0) {
            String id = c.id.toString();
            UIUtil.actionBar(sp, Component.m_237113_("Miasto ID: " + id).m_130940_(ChatFormatting.YELLOW));
            HUD_CD.put(sp.m_20148_(), 20);
        }
    }

    /* ===== Helpers ===== */
    private static boolean isCityHoe(ServerPlayer sp) {
        // The tool is one specific item that must also carry the exact, case-sensitive name "City
        // Create" or "City Edit"; here both names lead to the same behaviour.
        if (sp.m_21205_().m_41619_()) return false;
        if (sp.m_21205_().m_41720_() != Items.f_42424_) return false;
        Component name = sp.m_21205_().m_41786_();
        return name != null && ("City Create".equals(name.getString()) || "City Edit".equals(name.getString()));
    }

    /* ===== Konturowanie A/B przez ModNetwork ===== */
    private static void tryShowOutline(ServerPlayer sp) {
        // Does nothing until both corners exist for this player.
        BlockPos pa = POINT_A.get(sp.m_20148_());
        BlockPos pb = POINT_B.get(sp.m_20148_());
        if (pa == null || pb == null) return;

        if (pa == null || pb == null) {
            SelectionOutline prev = OUTLINES.remove(sp.m_20148_());
            if (prev != null) prev.clear();
            clearObservers(sp.m_20148_());
            return;
        }

        // The selector's outline is shown first, then one for each online observer; offline
        // observers are skipped and get no entry.
        showOutlineForViewer(sp, pa, pb);
        for (UUID observerId : OBSERVERS.getOrDefault(sp.m_20148_(), Collections.emptySet())) {
            ServerPlayer observer = sp.f_8924_.m_6846_().m_11259_(observerId);
            if (observer != null) {
                showOutlineForViewer(observer, pa, pb);
            }
        }

        // The ready message is sent on every call that reaches this point, including each later
        // corner change and each setObservers call.
        sp.m_213846_(Component.m_237115_("rolecraft.city.select.ready"));
    }

    /**
     * Corners are normalised, e.g. A=(5,y,-3) and B=(-2,y,7) give X -2..5 and Z -3..7, so click
     * order does not matter.
     */
    private static void showOutlineForViewer(ServerPlayer viewer, BlockPos pa, BlockPos pb) {
        SelectionOutline prev = OUTLINES.remove(viewer.m_20148_());
        if (prev != null) prev.clear();

        int minX = Math.min(pa.m_123341_(), pb.m_123341_());
        int minZ = Math.min(pa.m_123343_(), pb.m_123343_());
        int maxX = Math.max(pa.m_123341_(), pb.m_123341_());
        int maxZ = Math.max(pa.m_123343_(), pb.m_123343_());

        // Built on the level taken from the viewer, so column heights come from the viewer's own
        // level.
        SelectionOutline outline = new SelectionOutline((ServerLevel) viewer.m_9236_(), viewer, minX, minZ, maxX, maxZ);
        OUTLINES.put(viewer.m_20148_(), outline);
        outline.show();
    }

    /**
     * Holds the perimeter columns for one viewer and sends that viewer the show and clear packets
     * under the fixed CITY_SELECTION tag.
     */
    private static class SelectionOutline {
        final ServerLevel level;
        final ServerPlayer viewer;

        final Set<BlockPos> border = new HashSet<>();

        SelectionOutline(ServerLevel level, ServerPlayer viewer, int minX, int minZ, int maxX, int maxZ) {
            this.level = level;
            this.viewer = viewer;
            // Both loops add the four corners, and the set drops the repeats, e.g. an 8 by 11
            // selection yields 2*8 + 2*11 - 4 = 34 positions.
            for (int x = minX; x <= maxX; x++) {
                addBorderPos(x, minZ);
                addBorderPos(x, maxZ);
            }
            for (int z = minZ; z <= maxZ; z++) {
                addBorderPos(minX, z);
                addBorderPos(maxX, z);
            }
        }

        private void addBorderPos(int x, int z) {
            // The Y passed in is replaced by the query result, the column's top per the
            // MOTION_BLOCKING_NO_LEAVES heightmap, so the outline follows terrain while ignoring
            // leaves.
            BlockPos top = level.m_5452_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos(x, 0, z)
            );
            border.add(top);
        }

        void show() {
            // The packet gets a copy, so clearing the set later does not alter a packet already
            // built.
            List<BlockPos> list = new ArrayList<>(border);
            int fromY = -100;
            int toY = 100;
            // 0xFF0000 is red in RGB; the Y bounds sent alongside are fixed values that do not
            // depend on the selection.
            int color = 0xFF0000;
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> viewer),
                    new OutlineShowPacket("CITY_SELECTION", list, fromY, toY, color)
            );
        }

        void clear() {
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> viewer),
                    new OutlineClearPacket("CITY_SELECTION")
            );
            // After this the set is empty, so show on the same object would send an empty list;
            // callers build a fresh outline instead of reusing one.
            border.clear();
        }
    }
}
