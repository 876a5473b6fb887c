/*
 * Tracks two corner picks per player made with a specially named selection tool, and drives the
 * client-side outlines and overlay that preview a plot. Left and right clicks on a block record
 * corners A and B and cancel the normal interaction. The per-player tick then refreshes the
 * preview overlay and shows the id of the plot underfoot on a cooldown. Whenever the player's
 * block position changes, it also redraws outlines of up to three nearby plots and the closest
 * city border. All state lives in static maps keyed by player UUID and shared by these handlers;
 * each stored outline is cleared on the client before its replacement is sent. Putting the tool
 * away removes every visual but keeps the corners, while clear() drops both.
 */
package org.example.roleplay.rolecraft.events;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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

import org.example.roleplay.rolecraft.commands.ModCommands;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.OutlineClearPacket;
import org.example.roleplay.rolecraft.network.OutlineShowPacket;
import org.example.roleplay.rolecraft.util.UIUtil;
import org.example.roleplay.rolecraft.world.CityData;
import org.example.roleplay.rolecraft.world.PlotData;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlotSelectionEvents {
    /**
     * Corners are stored as full positions, but only their X and Z feed the rectangles, so the
     * height of the clicked block never matters.
     */
    private static final Map<UUID, BlockPos> pointA = new HashMap<>();
    private static final Map<UUID, BlockPos> pointB = new HashMap<>();
    /**
     * Ticks left before the plot id may be shown in the action bar again.
     */
    private static final Map<UUID, Integer> HUD_CD = new HashMap<>();
    /**
     * Last block position seen, so nearby outlines are rebuilt only when the player moves to
     * another block.
     */
    private static final Map<UUID, BlockPos> LAST_VISUAL_POS = new HashMap<>();
    /**
     * Each of these maps holds at most one outline per player, and any replaced outline must be
     * cleared so the client drops its key.
     */
    private static final Map<UUID, SelectionOutline> SELECTION_OUTLINES = new HashMap<>();
    private static final Map<UUID, SelectionOutline> NEARBY_PLOT_OUTLINES = new HashMap<>();
    private static final Map<UUID, SelectionOutline> NEARBY_CITY_OUTLINES = new HashMap<>();
    /**
     * Compared against squared distances, so the effective limit is 48 * 48 = 2304.
     */
    private static final int NEARBY_PLOT_RADIUS = 48;
    /**
     * Measured with distanceToCityBorder, which counts blocks both inside and outside a city.
     */
    private static final int CITY_BORDER_NEAR_DISTANCE = 5;
    /**
     * Both getters return null while that corner has not been picked.
     */
    public static BlockPos getA(UUID id){ return pointA.get(id); }
    public static BlockPos getB(UUID id){ return pointB.get(id); }
    public static void clear(UUID id){
        pointA.remove(id);
        pointB.remove(id);
        clearVisuals(id);
    }

    /**
     * Sends a clear packet only for outlines that existed. Removing LAST_VISUAL_POS forces the
     * nearby outlines to be rebuilt on the next tick the tool is held.
     */
    private static void clearVisuals(UUID id) {
        LAST_VISUAL_POS.remove(id);
        clearOutline(SELECTION_OUTLINES.remove(id));
        clearOutline(NEARBY_PLOT_OUTLINES.remove(id));
        clearOutline(NEARBY_CITY_OUTLINES.remove(id));
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            ServerPlayer sp = server.m_6846_().m_11259_(id);
            if (sp != null) ModCommands.clearPlotPreviewOverlay(sp);
        }
    }

    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock e){
        // Only server players are handled, and the event is not cancelled for anyone else.
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!isSelectionTool(sp)) return;
        // Overwrites A and leaves B alone, so re-picking one corner reshapes the existing
        // rectangle.
        pointA.put(sp.m_20148_(), e.getPos());
        UIUtil.actionBar(sp, Component.m_237113_("Punkt A: " + e.getPos().m_123341_() + ", " + e.getPos().m_123343_()).m_130940_(ChatFormatting.AQUA));
        refreshSelectionOutline(sp);
        // Cancelling with SUCCESS keeps the click from acting on the block while the tool is held.
        e.setCanceled(true);
        e.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickBlock e){
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!isSelectionTool(sp)) return;
        pointB.put(sp.m_20148_(), e.getPos());
        UIUtil.actionBar(sp, Component.m_237113_("Punkt B: " + e.getPos().m_123341_() + ", " + e.getPos().m_123343_()).m_130940_(ChatFormatting.AQUA));
        refreshSelectionOutline(sp);
        e.setCanceled(true);
        e.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e){
        // Work is done once per tick, in the END phase.
        if(e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;
        // While the tool is not held, visuals are cleared on every tick, but the corners survive.
        if (!isSelectionTool(sp)) {
            clearVisuals(sp.m_20148_());
            return;
        }
        updateSelectionOverlay(sp);
        // The old value drives the check below. Starting at 0, the id shows and 20 is stored;
        // ticks then store 19..0 without showing, so the id repeats every 21 ticks while the
        // player stays on a plot.
        int cd = HUD_CD.getOrDefault(sp.m_20148_(), 0);
        if (cd > 0) {
            HUD_CD.put(sp.m_20148_(), cd - 1);
        }
        ServerLevel level = (ServerLevel) sp.m_9236_();
        PlotData data = PlotData.get(level);
        PlotData.Plot plot = data.findAt(level.m_46472_(), sp.m_20183_());
        if (plot != null && cd <= 0) {
            String id = plot.id.toString();
            UIUtil.actionBar(sp, Component.m_237113_("Działka ID: " + id).m_130940_(ChatFormatting.YELLOW));
            HUD_CD.put(sp.m_20148_(), 20);
        }

        BlockPos currentPos = sp.m_20183_();
        BlockPos lastPos = LAST_VISUAL_POS.get(sp.m_20148_());
        // Rebuilds the selection outline after clearVisuals dropped it, for example when the tool
        // was put away and picked up again.
        if (!SELECTION_OUTLINES.containsKey(sp.m_20148_()) && pointA.containsKey(sp.m_20148_()) && pointB.containsKey(sp.m_20148_())) {
            refreshSelectionOutline(sp);
        }
        // Nearby outlines scan every plot and city and query the heightmap per border column, so
        // they are only rebuilt on movement.
        if (lastPos == null || !lastPos.equals(currentPos)) {
            LAST_VISUAL_POS.put(sp.m_20148_(), currentPos);
            refreshNearbyPlots(sp);
            refreshNearbyCityBorder(sp);
        }
    }

    /**
     * The stack must be non-empty, be the one item checked, and carry exactly the display name
     * "Plot Select"; any other name fails.
     */
    private static boolean isSelectionTool(ServerPlayer sp) {
        if (sp.m_21205_().m_41619_()) return false;
        if (sp.m_21205_().m_41720_() != Items.f_42398_) return false;
        Component name = sp.m_21205_().m_41786_();
        return name != null && "Plot Select".equals(name.getString());
    }

    private static void refreshSelectionOutline(ServerPlayer sp) {
        BlockPos a = pointA.get(sp.m_20148_());
        BlockPos b = pointB.get(sp.m_20148_());
        // With a corner missing, only the stale outline is removed and the overlay falls back to
        // the prompt for the missing corner.
        if (a == null || b == null) {
            clearOutline(SELECTION_OUTLINES.remove(sp.m_20148_()));
            updateSelectionOverlay(sp);
            return;
        }
        // Normalises the corners so click order does not matter: A(10, z 5) and B(2, z 9) give
        // minX 2, maxX 10, minZ 5, maxZ 9.
        int minX = Math.min(a.m_123341_(), b.m_123341_());
        int minZ = Math.min(a.m_123343_(), b.m_123343_());
        int maxX = Math.max(a.m_123341_(), b.m_123341_());
        int maxZ = Math.max(a.m_123343_(), b.m_123343_());
        ModCommands.PlotPreviewInfo previewInfo = ModCommands.getPlotPreviewInfo((ServerLevel) sp.m_9236_(), sp, ModCommands.getPlotSelectionTarget(sp.m_20148_()), minX, minZ, maxX, maxZ, true);
        // Every selection outline uses the key "PLOT_SELECTION", so the old one is cleared before
        // the new one is sent.
        SelectionOutline prev = SELECTION_OUTLINES.remove(sp.m_20148_());
        clearOutline(prev);
        SelectionOutline outline = new SelectionOutline((ServerLevel) sp.m_9236_(), sp, "PLOT_SELECTION", previewInfo.color, minX, minZ, maxX, maxZ);
        SELECTION_OUTLINES.put(sp.m_20148_(), outline);
        outline.show();
        ModCommands.showPlotPreviewOverlay(sp, previewInfo.overlayText, previewInfo.color);
        // The ready message is sent on every rebuild with both corners set, including the rebuilds
        // triggered from the tick.
        sp.m_213846_(Component.m_237115_("rolecraft.plot.select.ready"));
    }

    /**
     * Called on every tick with the tool, so the overlay always reflects the current corners and
     * preview colour.
     */
    private static void updateSelectionOverlay(ServerPlayer sp) {
        BlockPos a = pointA.get(sp.m_20148_());
        BlockPos b = pointB.get(sp.m_20148_());
        if (a == null) {
            ModCommands.showPlotPreviewOverlay(sp, Component.m_237115_("rolecraft.plot.preview.mark_a"), 0xFFD966);
            return;
        }
        if (b == null) {
            ModCommands.showPlotPreviewOverlay(sp, Component.m_237115_("rolecraft.plot.preview.mark_b"), 0xFFD966);
            return;
        }
        int minX = Math.min(a.m_123341_(), b.m_123341_());
        int minZ = Math.min(a.m_123343_(), b.m_123343_());
        int maxX = Math.max(a.m_123341_(), b.m_123341_());
        int maxZ = Math.max(a.m_123343_(), b.m_123343_());
        ModCommands.PlotPreviewInfo previewInfo = ModCommands.getPlotPreviewInfo((ServerLevel) sp.m_9236_(), sp, ModCommands.getPlotSelectionTarget(sp.m_20148_()), minX, minZ, maxX, maxZ, true);
        ModCommands.showPlotPreviewOverlay(sp, previewInfo.overlayText, previewInfo.color);
    }

    private static void refreshNearbyPlots(ServerPlayer sp) {
        ServerLevel level = (ServerLevel) sp.m_9236_();
        PlotData plotData = PlotData.get(level);
        BlockPos pos = sp.m_20183_();
        // Keeps plots in this dimension whose rectangle lies within the radius, nearest first, at
        // most three.
        List<PlotData.Plot> nearby = plotData.all().stream()
                .filter(plot -> Objects.equals(plot.dimension, level.m_46472_()))
                .filter(plot -> distanceToRectSq(pos, plot.minX, plot.minZ, plot.maxX, plot.maxZ) <= NEARBY_PLOT_RADIUS * NEARBY_PLOT_RADIUS)
                .sorted(Comparator.comparingLong(plot -> distanceToRectSq(pos, plot.minX, plot.minZ, plot.maxX, plot.maxZ)))
                .limit(3)
                .toList();
        SelectionOutline prev = NEARBY_PLOT_OUTLINES.remove(sp.m_20148_());
        clearOutline(prev);
        // Returns after clearing, so no empty outline is stored.
        if (nearby.isEmpty()) return;
        // All nearby plots share one outline and one key, so a single clear removes them together.
        SelectionOutline outline = new SelectionOutline(level, sp, "PLOT_SELECTION_NEARBY", 0xFFAA00);
        for (PlotData.Plot plot : nearby) {
            outline.addRectangle(plot.minX, plot.minZ, plot.maxX, plot.maxZ);
        }
        NEARBY_PLOT_OUTLINES.put(sp.m_20148_(), outline);
        outline.show();
    }

    private static void refreshNearbyCityBorder(ServerPlayer sp) {
        ServerLevel level = (ServerLevel) sp.m_9236_();
        CityData cityData = CityData.get(level);
        BlockPos pos = sp.m_20183_();
        CityData.City nearest = null;
        int bestDistance = Integer.MAX_VALUE;
        for (CityData.City city : cityData.all()) {
            if (!Objects.equals(city.dimension, level.m_46472_())) continue;
            int dist = distanceToCityBorder(city, pos);
            // The strict comparison keeps the first city found when two are equally close.
            if (dist <= CITY_BORDER_NEAR_DISTANCE && dist < bestDistance) {
                nearest = city;
                bestDistance = dist;
            }
        }
        SelectionOutline prev = NEARBY_CITY_OUTLINES.remove(sp.m_20148_());
        clearOutline(prev);
        if (nearest == null) return;
        SelectionOutline outline = new SelectionOutline(level, sp, "PLOT_SELECTION_CITY_NEAR", 0x00BFFF,
                nearest.minX, nearest.minZ, nearest.maxX, nearest.maxZ);
        NEARBY_CITY_OUTLINES.put(sp.m_20148_(), outline);
        outline.show();
    }

    /**
     * Distance is zero inside the rectangle. For a point at x 0, z 0 and a rectangle x 3..10, z
     * -2..2, dx is 3 and dz is 0, giving 9.
     */
    private static long distanceToRectSq(BlockPos pos, int minX, int minZ, int maxX, int maxZ) {
        int dx = 0;
        if (pos.m_123341_() < minX) dx = minX - pos.m_123341_();
        else if (pos.m_123341_() > maxX) dx = pos.m_123341_() - maxX;
        int dz = 0;
        if (pos.m_123343_() < minZ) dz = minZ - pos.m_123343_();
        else if (pos.m_123343_() > maxZ) dz = pos.m_123343_() - maxZ;
        // The long casts keep the squares from overflowing int for far-away plots.
        return (long) dx * dx + (long) dz * dz;
    }

    /**
     * Inside a city, this is the distance to the nearest edge: for x 0..100, z 0..100, point (3,
     * 50) gives 3. Outside, it takes the larger axis gap: (-4, 105) gives max(4, 5) = 5.
     */
    private static int distanceToCityBorder(CityData.City city, BlockPos pos) {
        int x = pos.m_123341_();
        int z = pos.m_123343_();
        boolean insideX = x >= city.minX && x <= city.maxX;
        boolean insideZ = z >= city.minZ && z <= city.maxZ;
        if (insideX && insideZ) {
            int toWest = Math.abs(x - city.minX);
            int toEast = Math.abs(city.maxX - x);
            int toNorth = Math.abs(z - city.minZ);
            int toSouth = Math.abs(city.maxZ - z);
            return Math.min(Math.min(toWest, toEast), Math.min(toNorth, toSouth));
        }
        int dx = x < city.minX ? city.minX - x : Math.max(0, x - city.maxX);
        int dz = z < city.minZ ? city.minZ - z : Math.max(0, z - city.maxZ);
        return Math.max(dx, dz);
    }

    private static void clearOutline(SelectionOutline outline) {
        if (outline != null) outline.clear();
    }

    /**
     * A set of surface positions tracing one or more rectangles, sent to a single viewer under one
     * key and cleared by that same key.
     */
    private static class SelectionOutline {
        final ServerLevel level;
        final ServerPlayer viewer;
        final String key;
        final int color;
        /**
         * Being a set, it drops the corner columns that both loops in addRectangle add twice.
         */
        final Set<BlockPos> border = new HashSet<>();

        SelectionOutline(ServerLevel level, ServerPlayer viewer, String key, int color) {
            this.level = level;
            this.viewer = viewer;
            this.key = key;
            this.color = color;
        }

        SelectionOutline(ServerLevel level, ServerPlayer viewer, String key, int color, int minX, int minZ, int maxX, int maxZ) {
            this(level, viewer, key, color);
            addRectangle(minX, minZ, maxX, maxZ);
        }

        /**
         * Only the perimeter is traced. A rectangle spanning 0..2 on both axes makes 12 calls but
         * yields 8 distinct columns.
         */
        void addRectangle(int minX, int minZ, int maxX, int maxZ) {
            for (int x = minX; x <= maxX; x++) {
                addBorderPos(x, minZ);
                addBorderPos(x, maxZ);
            }
            for (int z = minZ; z <= maxZ; z++) {
                addBorderPos(minX, z);
                addBorderPos(maxX, z);
            }
        }

        // Uses the surface height so the outline follows the terrain
        private void addBorderPos(int x, int z) {
            BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));
            border.add(top);
        }

        void show() {
            List<BlockPos> list = new ArrayList<>(border);
            // Sends a copy of the border as a list, only to this outline's viewer.
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), new OutlineShowPacket(key, list, -100, 100, color));
        }

        void clear() {
            // Emptying the set too means a later show() sends nothing until rectangles are added
            // again.
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), new OutlineClearPacket(key));
            border.clear();
        }
    }
}
