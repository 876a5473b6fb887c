/*
 * Runs the handcuff feature on the server by listening to Forge events. A guard right-clicks a
 * player while holding handcuffs, which opens a timed session in SESSIONS. Each tick of the guard
 * re-checks that session and cuffs the target when its countdown ends. Cuffed state is a flag in
 * the target's persistent data, and the other handlers read it to restrict that player. Crouching
 * guards can left-click a cuffed player to uncuff them with a key or, with an empty hand, to carry
 * them. While carrying, the guard's tick keeps the target placed beside them, tracked in CARRIED
 * and CARRIED_SELECTED.
 */
package org.example.roleplay.rolecraft.events;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.NetworkHooks;

import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.item.HandcuffsItem;
import org.example.roleplay.rolecraft.item.ModItems;
import org.example.roleplay.rolecraft.menu.SearchMenu;
import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.util.UIUtil;

/**
 * Instance handler methods for event registration, with all state kept in static maps so every
 * instance shares it.
 */
public class GuardEvents {

    /**
     * Keys in the player's persistent data: a boolean flag, and the UUID of the guard who applied
     * the cuffs.
     */
    private static final String NBT_CUFFED = "rolecraft_cuffed";
    private static final String NBT_CUFFED_BY = "rolecraft_cuffed_by";
    private static final int CUFF_TICKS = 80;   // 4s
    private static final int UNCUFF_TICKS = 40; // 2s
    /**
     * Compared against the distance between guard and target, both when a session starts and on
     * each session tick.
     */
    private static final double MAX_DIST = 4.0;
    /**
     * Compared as a square (0.16), so the guard may drift up to 0.4 blocks in total from where the
     * session began.
     */
    private static final double MAX_MOVE = 0.4;
    /**
     * Place a carried player 0.75 forward and 0.55 to the left of the guard; moves shorter than
     * 0.15 only turn the target.
     */
    private static final double CARRY_FORWARD_OFFSET = 0.75;
    private static final double CARRY_LEFT_OFFSET = 0.55;
    private static final double CARRY_MIN_DISTANCE = 0.15;

    /**
     * Keyed by guard UUID, so a guard can run only one session at a time; checking whether a
     * target is busy means scanning the values.
     */
    private static final Map<UUID, CuffSession> SESSIONS = new ConcurrentHashMap<>();
    /**
     * Maps each carrying guard's UUID to the UUID of the player being carried.
     */
    private static final Map<UUID, UUID> CARRIED = new ConcurrentHashMap<>();
    /**
     * Hotbar slot the guard had selected when the carry began; it is forced back every tick so the
     * guard's hand stays empty.
     */
    private static final Map<UUID, Integer> CARRIED_SELECTED = new ConcurrentHashMap<>();

    /**
     * Progress of one cuff or uncuff attempt, including the guard's start position used by the
     * movement check.
     */
    private static class CuffSession {
        final UUID copId;
        final UUID targetId;
        final InteractionHand hand;
        final boolean isUncuff;
        final double startX, startY, startZ;
        int remainingTicks;

        CuffSession(ServerPlayer cop, ServerPlayer target, InteractionHand hand, boolean isUncuff) {
            this.copId = cop.m_20148_();
            this.targetId = target.m_20148_();
            this.hand = hand;
            this.isUncuff = isUncuff;
            this.startX = cop.m_20185_();
            this.startY = cop.m_20186_();
            this.startZ = cop.m_20189_();
            // Counts down once per guard tick, from 80 ticks for cuffing or 40 for uncuffing.
            this.remainingTicks = isUncuff ? UNCUFF_TICKS : CUFF_TICKS;
        }
    }

    /**
     * Empties a handcuffs crafting result unless the crafter is a guard or holds an explicit craft
     * allowance for that item.
     */
    @SubscribeEvent
    public void onCraft(PlayerEvent.ItemCraftedEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;

        ItemStack res = e.getCrafting();
        if (res.m_41619_()) return;

        boolean isCuffs = (res.m_41720_() instanceof HandcuffsItem) || res.m_150930_(ModItems.HANDCUFFS.get());
        if (!isCuffs) return;

        boolean explicitAllow = PermissionEnforcementEvents.hasExplicitCraftAllow(sp, res.m_41720_());
        if (!isGuard(sp) && !explicitAllow) {
            // A stack count of 0 makes the result empty, so nothing is received.
            res.m_41764_(0);
            UIUtil.actionBar(sp, Component.m_237115_("rolecraft.police.craft_forbidden"));
        }
    }

    /**
     * Crouching with an empty hand on a cuffed player opens a search. Holding handcuffs starts a
     * cuffing session after the role, busy, distance and already-cuffed checks pass.
     */
    @SubscribeEvent
    public void onRightClickPlayer(PlayerInteractEvent.EntityInteractSpecific e) {
        if (!(e.getEntity() instanceof ServerPlayer cop)) return;
        if (!(e.getTarget() instanceof ServerPlayer target)) return;
        if (cop.m_9236_().f_46443_) return;

        InteractionHand hand = e.getHand();
        ItemStack held = cop.m_21120_(hand);

        if (cop.m_6144_() && isCuffed(target) && held.m_41619_()) {
            if (!isGuard(cop)) {
                UIUtil.actionBar(cop, Component.m_237115_("rolecraft.police.not_police"));
                e.setCanceled(true);
                return;
            }
            openSearch(cop, target);
            e.setCanceled(true);
            return;
        }
        // Everything past this line needs handcuffs in the interacting hand.
        if (held.m_41619_() || held.m_41720_() == null) return;
        boolean isCuffs = (held.m_41720_() instanceof HandcuffsItem) || held.m_150930_(ModItems.HANDCUFFS.get());
        if (!isCuffs) return;

        if (!isGuard(cop)) {
            UIUtil.actionBar(cop, Component.m_237115_("rolecraft.police.not_police"));
            e.setCanceled(true);
            return;
        }

        if (SESSIONS.containsKey(cop.m_20148_())) {
            UIUtil.actionBar(cop, Component.m_237115_("rolecraft.police.busy"));
            e.setCanceled(true);
            return;
        }

        if (cop.m_20270_(target) > MAX_DIST) {
            UIUtil.actionBar(cop, Component.m_237115_("rolecraft.police.too_far"));
            e.setCanceled(true);
            return;
        }

        // A target that is already cuffed, or already targeted by another guard's session, is
        // refused without a message.
        if (isCuffed(target) || SESSIONS.values().stream().anyMatch(s -> s.targetId.equals(target.m_20148_()))) {
            e.setCanceled(true);
            return;
        }

        SESSIONS.put(cop.m_20148_(), new CuffSession(cop, target, hand, false));

        UIUtil.actionBar(cop, Component.m_237110_("rolecraft.police.cuff.start", target.m_7755_()));
        UIUtil.actionBar(target, Component.m_237110_("rolecraft.police.cuff.started_by", cop.m_7755_()));

        // Both effects last 100 ticks, 20 more than the session, so they cannot lapse first;
        // cleanup removes them early.
        cop.m_7292_(new MobEffectInstance(MobEffects.f_19597_, CUFF_TICKS + 20, 10, false, false));
        cop.m_7292_(new MobEffectInstance(MobEffects.f_19603_, CUFF_TICKS + 20, 128, false, false));

        e.setCanceled(true);
    }

    /**
     * Advances the guard's session and moves any player they carry. The END phase is used so
     * positions are final for the tick.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer cop)) return;
        if (cop.m_9236_().f_46443_) return;

        CuffSession s = SESSIONS.get(cop.m_20148_());
        if (s != null) {
            // The lookup returns null when the target is no longer online, which cancels the
            // session.
            ServerPlayer target = cop.f_8924_.m_6846_().m_11259_(s.targetId);
            if (target == null) { cancel(cop, Component.m_237115_("rolecraft.police.cancel.target_left")); return; }

            ItemStack held = cop.m_21120_(s.hand);
            boolean isCuffs = !held.m_41619_() && (held.m_41720_() instanceof HandcuffsItem || held.m_150930_(ModItems.HANDCUFFS.get()));
            if (!isCuffs) { cancel(cop, Component.m_237115_("rolecraft.police.cancel.no_item")); return; }
            if (!isGuard(cop)) { cancel(cop, Component.m_237115_("rolecraft.police.not_police")); return; }
            if (cop.m_20270_(target) > MAX_DIST) { cancel(cop, Component.m_237115_("rolecraft.police.cancel.too_far")); return; }

            // Distance is measured from the start point, not from the last tick. Moving 0.3 in
            // both X and Z gives 0.18 > 0.16, which cancels.
            double dx = cop.m_20185_() - s.startX, dy = cop.m_20186_() - s.startY, dz = cop.m_20189_() - s.startZ;
            if ((dx * dx + dy * dy + dz * dz) > (MAX_MOVE * MAX_MOVE)) { cancel(cop, Component.m_237115_("rolecraft.police.cancel.moved")); return; }

            int total = s.isUncuff ? UNCUFF_TICKS : CUFF_TICKS;
            // For cuffing, total is 80; after 20 ticks done is 20 and pct is 25. The bar refreshes
            // only when done is a multiple of 5.
            int done = total - s.remainingTicks;
            if (done < 0) done = 0;
            if (done % 5 == 0) {
                int pct = (int)Math.floor(((double)done / total) * 100.0);
                if (pct > 100) pct = 100;
                Component label = s.isUncuff
                        ? Component.m_237115_("rolecraft.police.uncuffing")
                        : Component.m_237115_("rolecraft.police.cuffing");
                UIUtil.actionBar(cop, UIUtil.prettyProgress(label, target.m_7755_(), pct));
            }

            // Decremented after the progress update, so finish runs on the tick that takes the
            // count to 0, 80 ticks after the start.
            s.remainingTicks--;
            if (s.remainingTicks <= 0) finish(cop, target, s);
        }

        // Lógica de carga
        UUID carriedId = CARRIED.get(cop.m_20148_());
        // A carry ends once the target logs out or is no longer cuffed.
        if (carriedId != null) {
            ServerPlayer target = cop.f_8924_.m_6846_().m_11259_(carriedId);
            if (target == null) { stopCarry(cop, null); return; }
            if (!isCuffed(target)) { stopCarry(cop, null); return; }
            Integer sel = CARRIED_SELECTED.get(cop.m_20148_());
            if (sel != null) cop.m_150109_().f_35977_ = sel;
            updateCarriedTargetPosition(cop, target);
        }
    }

    /**
     * Refreshes three 25-tick effects on each cuffed player every tick, so they wear off about a
     * second after uncuffing. Also clears fall distance and closes any open container other than
     * the player's own inventory menu or a SearchMenu.
     */
    @SubscribeEvent
    public void onEveryPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;

        if (isCuffed(sp)) {
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 25, 4, false, false));
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 25, 128, false, false));
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 25, 1, false, false));
            sp.f_19789_ = 0.0F;
            if (sp.f_36096_ != sp.f_36095_ && !(sp.f_36096_ instanceof SearchMenu)) {
                sp.m_6915_();
            }
        }
    }

    /**
     * Cuffed players cannot break blocks.
     */
    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent e) {
        if (!(e.getPlayer() instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;
        if (isCuffed(sp)) { e.setCanceled(true); UIUtil.actionBar(sp, Component.m_237115_("rolecraft.police.cuffed.no_break")); }
    }

    /**
     * Cuffed players cannot right-click blocks or use items.
     */
    @SubscribeEvent
    public void onInteract(PlayerInteractEvent.RightClickBlock e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;
        if (isCuffed(sp)) { e.setCanceled(true); UIUtil.actionBar(sp, Component.m_237115_("rolecraft.police.cuffed.no_interact")); }
    }

    @SubscribeEvent
    public void onInteractItem(PlayerInteractEvent.RightClickItem e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;
        if (isCuffed(sp)) { e.setCanceled(true); UIUtil.actionBar(sp, Component.m_237115_("rolecraft.police.cuffed.no_interact")); }
    }

    /**
     * A cuffed victim has their motion zeroed. Any damage to a guard with an active session, or to
     * a session's target, cancels that session.
     */
    @SubscribeEvent
    public void onHurt(LivingHurtEvent e) {
        if (e.getEntity().m_9236_().f_46443_) return;
        if (e.getEntity() instanceof ServerPlayer sp && isCuffed(sp)) { sp.m_20256_(Vec3.f_82478_); sp.f_19789_ = 0.0F; }

        if (e.getEntity() instanceof ServerPlayer victim) {
            CuffSession s = SESSIONS.get(victim.m_20148_());
            if (s != null) { cancel(victim, Component.m_237115_("rolecraft.police.cancel.hit")); return; }
            // Stops at the first match, since onRightClickPlayer refuses a second session on the
            // same target.
            for (CuffSession ss : SESSIONS.values()) {
                if (ss.targetId.equals(victim.m_20148_())) {
                    ServerPlayer cop = victim.f_8924_.m_6846_().m_11259_(ss.copId);
                    if (cop != null) cancel(cop, Component.m_237115_("rolecraft.police.cancel.hit"));
                    break;
                }
            }
        }
    }

    /**
     * A crouching guard left-clicking a cuffed player either uncuffs them at once with a key in
     * the main hand or toggles carrying with an empty hand. The attack itself is always cancelled.
     */
    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer cop)) return;
        if (cop.m_9236_().f_46443_) return;
        if (!(e.getTarget() instanceof ServerPlayer target)) return;
        if (!cop.m_6144_()) return;
        if (!isGuard(cop)) return;
        if (!isCuffed(target)) return;

        ItemStack held = cop.m_21205_();

        if (held.m_150930_(ModItems.KEY.get())) {
            setCuffed(target, false, null);
            stopCarry(cop, target);
            ItemStack cuffs = new ItemStack(ModItems.HANDCUFFS.get());
            // If the inventory cannot take the returned handcuffs, they are dropped instead.
            if (!cop.m_150109_().m_36054_(cuffs)) cop.m_36176_(cuffs, false);
            UIUtil.actionBar(cop, Component.m_237110_("rolecraft.police.uncuff.done", target.m_7755_()));
            UIUtil.actionBar(target, Component.m_237110_("rolecraft.police.uncuffed", cop.m_7755_()));
            e.setCanceled(true);
            return;
        }

        if (held.m_41619_()) {
            UUID carried = CARRIED.get(cop.m_20148_());
            // The containsValue check stops a second guard from picking up a player who is already
            // being carried.
            if (carried != null && carried.equals(target.m_20148_())) stopCarry(cop, target);
            else if (!CARRIED.containsValue(target.m_20148_())) startCarry(cop, target);
            e.setCanceled(true);
            return;
        }
        // Any other held item still cancels the attack, so a crouching guard cannot damage a
        // cuffed player.
        e.setCanceled(true);
    }

    /**
     * Cuffed players take no knockback, and their velocity and fall distance are also reset.
     */
    @SubscribeEvent
    public void onKnockback(LivingKnockBackEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer target)) return;
        if (!isCuffed(target)) return;
        e.setCanceled(true);
        target.m_20256_(Vec3.f_82478_);
        target.f_19789_ = 0.0F;
    }

    /**
     * Applies the result of a finished session. Cuffing uses up one handcuffs item, re-checked in
     * the session's hand in case it changed this tick.
     */
    private static void finish(ServerPlayer cop, ServerPlayer target, CuffSession s) {
        if (s.isUncuff) {
            setCuffed(target, false, null);
            UIUtil.actionBar(cop, Component.m_237110_("rolecraft.police.uncuff.done", target.m_7755_()));
            UIUtil.actionBar(target, Component.m_237110_("rolecraft.police.uncuffed", cop.m_7755_()));
        } else {
            setCuffed(target, true, cop.m_20148_());
            UIUtil.actionBar(cop, Component.m_237110_("rolecraft.police.cuff.done", target.m_7755_()));
            UIUtil.actionBar(target, Component.m_237110_("rolecraft.police.cuffed", cop.m_7755_()));
            ItemStack held = cop.m_21120_(s.hand);
            if (!held.m_41619_() && (held.m_41720_() instanceof HandcuffsItem || held.m_150930_(ModItems.HANDCUFFS.get())))
                held.m_41774_(1);
        }
        cleanup(cop);
    }

    /**
     * Shows the reason to the guard only, then clears the session.
     */
    private static void cancel(ServerPlayer cop, Component reason) {
        UIUtil.actionBar(cop, reason);
        cleanup(cop);
    }

    /**
     * Removes the session and both effect types from the guard, whatever their source.
     */
    private static void cleanup(ServerPlayer cop) {
        SESSIONS.remove(cop.m_20148_());
        cop.m_21195_(MobEffects.f_19597_);
        cop.m_21195_(MobEffects.f_19603_);
    }

    /**
     * Saves the current hotbar slot and places the target straight away rather than waiting for
     * the next tick.
     */
    private static void startCarry(ServerPlayer cop, ServerPlayer target) {
        CARRIED.put(cop.m_20148_(), target.m_20148_());
        UIUtil.actionBar(cop, Component.m_237110_("rolecraft.police.carry.start", target.m_7755_()));
        UIUtil.actionBar(target, Component.m_237110_("rolecraft.police.carry.ed_by", cop.m_7755_()));
        CARRIED_SELECTED.put(cop.m_20148_(), cop.m_150109_().f_35977_);
        updateCarriedTargetPosition(cop, target);
    }

    /**
     * Accepts a null target and resolves it from the stored UUID. The slot entry is removed even
     * when no carry was recorded.
     */
    private static void stopCarry(ServerPlayer cop, ServerPlayer target) {
        UUID removed = CARRIED.remove(cop.m_20148_());
        if (removed != null) {
            if (target == null) target = cop.f_8924_.m_6846_().m_11259_(removed);
            if (target != null) {
                target.m_20256_(Vec3.f_82478_);
                target.f_19789_ = 0.0F;
                UIUtil.actionBar(cop, Component.m_237110_("rolecraft.police.carry.stop", target.m_7755_()));
                UIUtil.actionBar(target, Component.m_237110_("rolecraft.police.carry.released_by", cop.m_7755_()));
            }
        }
        CARRIED_SELECTED.remove(cop.m_20148_());
    }

    /**
     * Clears every role the leaving player held: session owner, carrier, or carried. Sessions that
     * target this player are left for the guard's tick to cancel.
     */
    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        UUID uid = sp.m_20148_();
        cleanup(sp);
        UUID carried = CARRIED.remove(uid);
        if (carried != null) {
            ServerPlayer target = sp.f_8924_.m_6846_().m_11259_(carried);
            if (target != null) {
                target.m_20256_(Vec3.f_82478_);
                target.f_19789_ = 0.0F;
                UIUtil.actionBar(target, Component.m_237110_("rolecraft.police.carry.released_by", sp.m_7755_()));
            }
        }
        UUID copToRemove = null;
        // Only one guard can carry a given player, so the first match is the only one.
        for (var entry : CARRIED.entrySet()) if (entry.getValue().equals(uid)) { copToRemove = entry.getKey(); break; }
        if (copToRemove != null) {
            ServerPlayer cop = sp.f_8924_.m_6846_().m_11259_(copToRemove);
            if (cop != null) UIUtil.actionBar(cop, Component.m_237110_("rolecraft.police.carry.stop", sp.m_7755_()));
            CARRIED.remove(copToRemove); CARRIED_SELECTED.remove(copToRemove);
        }
        CARRIED_SELECTED.remove(uid);
    }

    /**
     * The cuffed flag in the player's persistent data drives every restriction in these handlers.
     */
    private static boolean isCuffed(ServerPlayer p) { return p.getPersistentData().m_128471_(NBT_CUFFED); }
    /**
     * Clearing the flag also removes NBT_CUFFED_BY and ends any carry of this target, so a
     * released player is never left attached to a guard.
     */
    private static void setCuffed(ServerPlayer target, boolean cuffed, UUID by) {
        target.getPersistentData().m_128379_(NBT_CUFFED, cuffed);
        if (cuffed && by != null) { target.getPersistentData().m_128362_(NBT_CUFFED_BY, by); }
        else {
            target.getPersistentData().m_128473_(NBT_CUFFED_BY);
            // ConcurrentHashMap iteration tolerates the removal done by stopCarry; the loop breaks
            // right after it anyway.
            for (var entry : CARRIED.entrySet()) {
                if (entry.getValue().equals(target.m_20148_())) {
                    ServerPlayer cop = target.f_8924_.m_6846_().m_11259_(entry.getKey());
                    if (cop != null) stopCarry(cop, target); else CARRIED.remove(entry.getKey());
                    break;
                }
            }
        }
    }

    /**
     * The callback fills the flag, so a player without the role capability counts as not a guard.
     */
    private static boolean isGuard(ServerPlayer p) {
        AtomicBoolean ok = new AtomicBoolean(false);
        PlayerRoleProvider.get(p).ifPresent(roles -> ok.set(roles.getJob() == JobType.POLICEMAN));
        return ok.get();
    }

    /**
     * Requires both players alive and in the same level, the target cuffed, and a distance of at
     * most 4.
     */
    public static boolean canSearchPlayer(ServerPlayer cop, ServerPlayer target) {
        if (cop == null || target == null) return false;
        if (!cop.m_6084_() || !target.m_6084_()) return false;
        if (cop.m_9236_() != target.m_9236_()) return false;
        return isCuffed(target) && (cop.m_20270_(target) <= MAX_DIST);
    }

    /**
     * Wraps yaw into -180..180; for example 270 becomes -90 and -190 becomes 170.
     */
    private static float normalizeYaw(float yaw) {
        while (yaw < -180.0F) yaw += 360.0F; while (yaw > 180.0F) yaw -= 360.0F; return yaw;
    }

    /**
     * Puts the carried player ahead of and to the left of the guard, based on the guard's yaw. At
     * yaw 0, forward is (0, 1) and left is (-1, 0), so the target goes to guard + (-0.55, 0,
     * 0.75). A target already within 0.15 of that spot is only turned to face the guard's yaw.
     */
    private static void updateCarriedTargetPosition(ServerPlayer cop, ServerPlayer target) {
        if (cop == null || target == null) return;
        float yaw = cop.m_146908_();
        double yawRad = Math.toRadians(yaw);
        double forwardX = -Math.sin(yawRad), forwardZ = Math.cos(yawRad);
        double leftX = -forwardZ, leftZ = forwardX;
        double targetX = cop.m_20185_() + forwardX * CARRY_FORWARD_OFFSET + leftX * CARRY_LEFT_OFFSET;
        double targetY = cop.m_20186_();
        double targetZ = cop.m_20189_() + forwardZ * CARRY_FORWARD_OFFSET + leftZ * CARRY_LEFT_OFFSET;
        Vec3 desired = new Vec3(targetX, targetY, targetZ);
        Vec3 current = target.m_20182_();
        // squared distance threshold (CARRY_MIN_DISTANCE squared)
        if (current.m_82557_(desired) >= CARRY_MIN_DISTANCE * CARRY_MIN_DISTANCE) {
            // Teleports within the guard's level, keeping the target's own pitch.
            target.m_8999_(cop.m_284548_(), targetX, targetY, targetZ, normalizeYaw(yaw), target.m_146909_());
        } else {
            target.m_146922_(normalizeYaw(yaw)); target.m_5616_(normalizeYaw(yaw)); target.m_5618_(normalizeYaw(yaw));
        }
        // Clears velocity and fall distance so the target neither drifts nor builds up fall damage
        // between placements.
        target.m_20256_(Vec3.f_82478_); target.f_19789_ = 0.0F; target.f_19864_ = true;
    }

    /**
     * Builds the SearchMenu on the server around the target player, and writes the target's UUID
     * into the open-screen buffer for the client side.
     */
    private static void openSearch(ServerPlayer cop, ServerPlayer target) {
        NetworkHooks.openScreen(cop, new MenuProvider() {
            @Override public Component m_5446_() { return Component.m_237110_("rolecraft.police.search.title", target.m_7755_()); }
            @Override public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                return new SearchMenu(id, inv, target);
            }
        }, buf -> { buf.m_130077_(target.m_20148_()); });
    }
}
