/*
 * Enforces city and plot protection by cancelling player block breaks, block placements,
 * right-clicks on blocks, item use in the air, entity interactions and attacks. Each handler
 * resolves the position to a city through CityData and to a plot through PlotData, then asks one
 * of two gates. canModifyLocation admits only residents and officials on city land no plot covers;
 * canUseLocation admits anyone there. Both defer to canUsePlot on a plot, and both allow
 * everything outside a city. A denial shows a translatable action-bar message whose key depends on
 * whether a plot was found.
 */
package org.example.roleplay.rolecraft.events;

import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MinecartItem;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.roleplay.rolecraft.util.UIUtil;
import org.example.roleplay.rolecraft.world.CityData;
import org.example.roleplay.rolecraft.world.PlotData;

/**
 * Registered on the FORGE bus; every handler is static and the class keeps no state, so each check
 * reads the current CityData and PlotData afresh.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CityProtectionEvents {

    /* =========================
       Helpers / Permission
       ========================= */

    /** Czy gracz jest urzędnikiem miejskim (op, mayor lub clerk)? */
    private static boolean isCityOfficial(ServerPlayer sp, CityData.City c) {
        // A passing level-2 permission check, which the Javadoc calls op, grants official status
        // in every city without consulting the city's lists.
        if (sp.m_20310_(2)) return true;
        UUID id = sp.m_20148_();
        // Objects.equals lets a city whose mayor is null fall through to the clerk set instead of
        // throwing.
        return Objects.equals(c.mayor, id) || c.clerks.contains(id);
    }

    /** Czy gracz jest obywatelem miasta? (mieszkaniec / urzędnik) */
    private static boolean isCityResident(ServerPlayer sp, CityData.City c) {
        // Officials count as residents even when they are absent from the residents set.
        return isCityOfficial(sp, c) || c.residents.contains(sp.m_20148_());
    }

    /** Czy gracz może korzystać z terenu danej działki? */
    private static boolean canUsePlot(ServerPlayer sp, ServerLevel level, PlotData.Plot p) {
        if (p == null) return true;                       // nie na dzialce
        if (sp.m_20310_(2)) return true;                  // ops

        // urzędnicy miasta zawsze mają dostęp do działek
        CityData.City c = CityData.get(level).findAt(level.m_46472_(), new BlockPos(p.minX, sp.m_20183_().m_123342_(), p.minZ));
        if (c != null && isCityOfficial(sp, c)) return true;

        // Only non-officials reach this line, so on a free plot the owner and members are never
        // consulted.
        if (p.free) return false;   // wolne działki: dostęp tylko dla urzędników
        // On an owned plot the owner or any member passes; everyone else is refused.
        return Objects.equals(p.owner, sp.m_20148_()) || p.members.contains(sp.m_20148_());
    }

    /** Czy wolno modyfikować (blok/entit „spoza mebli”) w danym punkcie? */
    private static boolean canModifyLocation(ServerPlayer sp, ServerLevel level, BlockPos pos) {
        // This is the stricter gate: on city land that no plot covers it requires residency.
        CityData.City city = CityData.get(level).findAt(level.m_46472_(), pos);
        if (city == null) return true; // dziki/poza miastem
        // The plot lookup happens only inside a city, so a plot lying outside every city ends at
        // the early return above and is unrestricted.
        PlotData.Plot plot = PlotData.get(level).findAt(level.m_46472_(), pos);
        if (plot != null) {
            return canUsePlot(sp, level, plot);
        }
        // poza parcelą, ale w mieście → tylko obywatele (mieszkańcy / urzędnicy)
        return isCityResident(sp, city);
    }

    /** Czy wolno korzystać (otwierać kontenery/przełączać/rzucać itp.) w danym punkcie? */
    private static boolean canUseLocation(ServerPlayer sp, ServerLevel level, BlockPos pos) {
        // obszar bez miasta → wolno; na działce → zasady działki
        CityData.City city = CityData.get(level).findAt(level.m_46472_(), pos);
        // This gate differs from canModifyLocation only off-plot inside a city, where it allows
        // everyone; only plots restrict use.
        if (city == null) return true;
        PlotData.Plot plot = PlotData.get(level).findAt(level.m_46472_(), pos);
        if (plot != null) {
            return canUsePlot(sp, level, plot);
        }
        // w mieście poza parcelami → wolno
        return true;
    }

    /* ===== Helpers klasyfikujące itemy / encje ===== */

    private static boolean isRestrictedFluidItem(Item item) {
        // Compares by identity against two fixed item constants; onUseBlock runs its two-position
        // check only for these.
        return item == Items.f_42447_ || item == Items.f_42448_;
    }

    /**
     * Tests the item's class first, then the suffix of its registry path, e.g. "spruce_raft" ends
     * in "raft" and passes while "cart_wheel" does not; an item missing from the registry counts
     * as no vehicle.
     */
    private static boolean isVehicleItem(Item item) {
        if (item == null) return false;
        if (item instanceof BoatItem || item instanceof MinecartItem) return true;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        if (key == null) return false;
        String path = key.m_135815_().toLowerCase(Locale.ROOT);
        return path.endsWith("boat") || path.endsWith("raft")
                || path.endsWith("minecart") || path.endsWith("wagon") || path.endsWith("cart");
    }

    /**
     * Same idea for entities, but with a substring match on the entity type path, so e.g.
     * "cart_wheel" would match here though not in isVehicleItem.
     */
    private static boolean isVehicleEntity(Entity target) {
        if (target == null) return false;
        if (target instanceof Boat || target instanceof AbstractMinecart) return true;
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
        if (key == null) return false;
        String path = key.m_135815_().toLowerCase(Locale.ROOT);
        return path.contains("boat") || path.contains("raft")
                || path.contains("minecart") || path.contains("wagon") || path.contains("cart");
    }

    /* ---- komunikat odmowy: zależny od tego, czy to działka czy miasto ---- */

    private static void denyInteraction(PlayerInteractEvent.RightClickBlock e, ServerPlayer sp, ServerLevel level, BlockPos pos, boolean isContainer) {
        // Looked up again only to choose the message key; the caller has already made the
        // permission decision.
        PlotData.Plot plot = PlotData.get(level).findAt(level.m_46472_(), pos);

        // Sets every outcome of the click to refused: the event is cancelled, block use and item
        // use are DENY, and the result is FAIL.
        e.setCanceled(true);
        e.setUseBlock(Event.Result.DENY);
        e.setUseItem(Event.Result.DENY);
        e.setCancellationResult(InteractionResult.FAIL);

        // isContainer picks between use and build wording, e.g. a denied click on a block with a
        // block entity on a plot yields rolecraft.plot.protect.use.
        if (plot != null) {
            // działka
            UIUtil.actionBar(sp, Component.m_237115_(isContainer ? "rolecraft.plot.protect.use" : "rolecraft.plot.protect.build"));
        } else {
            // miasto poza działką
            UIUtil.actionBar(sp, Component.m_237115_(isContainer ? "rolecraft.city.protect.container" : "rolecraft.city.protect.block"));
        }
    }

    /**
     * Message-only counterpart for the item and entity handlers, which cancel the event
     * themselves; its non-container plot key is not_yours rather than build.
     */
    private static void denyCityUse(ServerPlayer sp, ServerLevel level, BlockPos pos, boolean isContainer) {
        PlotData.Plot plot = PlotData.get(level).findAt(level.m_46472_(), pos);
        if (plot != null) {
            // działka
            UIUtil.actionBar(sp, Component.m_237115_(isContainer ? "rolecraft.plot.protect.use" : "rolecraft.plot.protect.not_yours"));
        } else {
            // miasto poza działką
            UIUtil.actionBar(sp, Component.m_237115_(isContainer ? "rolecraft.city.protect.container" : "rolecraft.city.protect.use"));
        }
    }

    /* =========================
       Events
       ========================= */

    /** Niszczenie bloków: zablokuj, jeśli gracz nie może modyfikować danego miejsca */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent e) {
        if (e.isCanceled()) return;
        if (!(e.getPlayer() instanceof ServerPlayer sp)) return;
        ServerLevel level = (ServerLevel) sp.m_9236_();
        // The plot is resolved before the check only to pick the message key afterwards.
        PlotData.Plot plot = PlotData.get(level).findAt(level.m_46472_(), e.getPos());

        // Uses the strict gate, so breaking blocks on unplotted city land needs residency.
        if (!canModifyLocation(sp, level, e.getPos())) {
            e.setCanceled(true);
            UIUtil.actionBar(sp, Component.m_237115_(plot != null ? "rolecraft.plot.protect.build" : "rolecraft.city.protect.block"));
        }
    }

    /** Stawianie bloków – jak wyżej */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent e) {
        if (e.isCanceled()) return;
        // Only placements by a server player are checked; placements by other entities or with no
        // entity pass untouched.
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        ServerLevel level = (ServerLevel) sp.m_9236_();
        PlotData.Plot plot = PlotData.get(level).findAt(level.m_46472_(), e.getPos());

        // Same strict gate and message choice as block breaking.
        if (!canModifyLocation(sp, level, e.getPos())) {
            e.setCanceled(true);
            UIUtil.actionBar(sp, Component.m_237115_(plot != null ? "rolecraft.plot.protect.build" : "rolecraft.city.protect.block"));
        }
    }

    /**
     * Interakcja blokowa (right click block):
     * - Wiadra wody/lawy: wymagają prawa modyfikacji klikniętego bloku i miejsca wylania.
     * - Poza miastem: reszta dozwolona.
     * - Pojazdy na działkach: dozwolone.
     * - W mieście: na działce tylko uprawnieni, poza działkami dozwolone.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onUseBlock(PlayerInteractEvent.RightClickBlock e) {
        // Runs at HIGHEST priority, so a denial here cancels the click before default-priority
        // handlers, such as the selection tool's right-click, would receive it.
        if (e.isCanceled()) return;
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        ServerLevel level = (ServerLevel) sp.m_9236_();
        CityData data = CityData.get(level);
        // c is the city of the clicked block only; the placement block is checked separately
        // below.
        CityData.City c = data.findAt(level.m_46472_(), e.getPos());

        if (e.getLevel() == null) return;

        Item usedItem = e.getItemStack().m_41720_();
        boolean fluidPlacement = isRestrictedFluidItem(usedItem);
        BlockPos interactionPos = e.getPos();
        // The placement position is the neighbour across the clicked face, e.g. clicking the top
        // face of (10,64,10) gives (10,65,10); without a face it is the clicked block itself.
        BlockPos placementPos = e.getFace() != null ? e.getPos().m_121945_(e.getFace()) : e.getPos();

        // Wiadra wody/lawy: sprawdź kliknięty blok i miejsce wylania.
        if (fluidPlacement) {
            // Both positions must pass the strict gate, because the clicked block may lie outside
            // the city while the neighbour lies inside it; for that reason this runs before the c
            // == null exit.
            if (!canModifyLocation(sp, level, interactionPos)) {
                denyInteraction(e, sp, level, interactionPos, /*isContainer*/false);
                return;
            }
            if (!canModifyLocation(sp, level, placementPos)) {
                denyInteraction(e, sp, level, placementPos, /*isContainer*/false);
                return;
            }
        }

        // Poza miastem → decyzja zakończona (ale powyższy zakaz wiader zadziałał wyżej).
        if (c == null) return;

        // pojazdy wolno stawiać na działkach
        if (isVehicleItem(usedItem)) {
            // If either the clicked or the placement position is on any plot, the vehicle click is
            // allowed whatever the plot rights; an off-plot vehicle click falls through to the
            // normal check, which allows it anyway.
            PlotData.Plot interactionPlot = PlotData.get(level).findAt(level.m_46472_(), interactionPos);
            PlotData.Plot placementPlot = PlotData.get(level).findAt(level.m_46472_(), placementPos);
            if (interactionPlot != null || placementPlot != null) {
                return;
            }
        }

        // Czy kliknięty blok jest meblem/kontenerem (BlockEntity/MenuProvider)?
        BlockState st = e.getLevel().m_8055_(e.getPos());
        // isFurniture only changes the denial wording, never whether the click is denied.
        BlockEntity be = e.getLevel().m_7702_(e.getPos());
        boolean isFurniture = be != null;
        if (!isFurniture) {
            // The block-state lookup is consulted only when there is no block entity.
            isFurniture = st.m_60750_(e.getLevel(), e.getPos()) != null;
        }

        // Na działce tylko uprawnieni; poza działkami wolno.
        if (!canUseLocation(sp, level, e.getPos())) {
            // canUseLocation fails only on plots, so inside a city a right-click is blocked only
            // on plots the player cannot use.
            denyInteraction(e, sp, level, e.getPos(), /*isContainer*/isFurniture);
        }
    }

    /**
     * Right-click item w powietrzu:
     * - Wymaga prawa modyfikacji miejsca, w którym stoi gracz (pojazdy na działkach dozwolone).
     */
    @SubscribeEvent
    public static void onUseItem(PlayerInteractEvent.RightClickItem e) {
        if (e.isCanceled()) return;
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!(sp.m_9236_() instanceof ServerLevel level)) return;

        // The position checked is the player's own block position, because a click in the air has
        // no target block.
        BlockPos pos = sp.m_20183_();
        PlotData.Plot plot = PlotData.get(level).findAt(level.m_46472_(), pos);
        // Vehicle items are exempt only while the player stands on a plot, whoever owns it.
        if (plot != null && isVehicleItem(e.getItemStack().m_41720_())) {
            return; // wyjątek: pojazdy na działce
        }

        // Strict gate: on unplotted city land a non-resident cannot use any item in the air,
        // unlike block right-clicks there.
        if (!canModifyLocation(sp, level, pos)) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            denyCityUse(sp, level, pos, /*isContainer*/false);
        }
    }

    /**
     * Interakcja z encją:
     * - Na działce tylko uprawnieni; pojazdy na działkach dozwolone.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract e) {
        if (e.isCanceled()) return;
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!(sp.m_9236_() instanceof ServerLevel level)) return;

        // Protection follows the target's position, not the player's, e.g. a player standing on
        // their own plot still cannot interact with an entity on a neighbour's plot.
        BlockPos pos = e.getTarget().m_20183_();
        // Vehicle entities on any plot are exempt, so anyone can use them there.
        if (PlotData.get(level).findAt(level.m_46472_(), pos) != null && isVehicleEntity(e.getTarget())) {
            return; // wyjątek: pojazdy na działce
        }

        // Lenient gate; the message uses the container wording.
        if (!canUseLocation(sp, level, pos)) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            denyCityUse(sp, level, pos, /*isContainer*/true);
        }
    }

    /** Specyficzna interakcja z encją (np. shift+RMB) – zamykamy analogicznie */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific e) {
        // Mirrors onEntityInteract so that this interaction variant is subject to the same rules.
        if (e.isCanceled()) return;
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!(sp.m_9236_() instanceof ServerLevel level)) return;

        BlockPos pos = e.getTarget().m_20183_();
        if (PlotData.get(level).findAt(level.m_46472_(), pos) != null && isVehicleEntity(e.getTarget())) {
            return;
        }

        if (!canUseLocation(sp, level, pos)) {
            e.setCanceled(true);
            e.setCancellationResult(InteractionResult.FAIL);
            denyCityUse(sp, level, pos, /*isContainer*/true);
        }
    }

    /** Bicie/atak – ochrona encji na cudzej działce */
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent e) {
        if (e.isCanceled()) return;
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (!(sp.m_9236_() instanceof ServerLevel level)) return;

        // There is no vehicle exemption, and the lenient gate allows attacks on unplotted city
        // land; only entities on plots the attacker cannot use are protected.
        Entity target = e.getTarget();
        // tu nie damy wyjątku pojazdów
        PlotData.Plot plot = PlotData.get(level).findAt(level.m_46472_(), target.m_20183_());

        if (!canUseLocation(sp, level, target.m_20183_())) {
            e.setCanceled(true);
            UIUtil.actionBar(sp, Component.m_237115_(plot != null ? "rolecraft.plot.protect.not_yours" : "rolecraft.city.protect.use"));
        }
    }
}
