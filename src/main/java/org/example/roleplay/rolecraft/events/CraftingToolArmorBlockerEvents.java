/*
 * Server-side player tick and item-crafted handlers stop non-blacksmiths from crafting armor and
 * tiered items above stone, and stop anyone from crafting what
 * PermissionEnforcementEvents.isCraftBlocked rejects. Each END-phase tick clears output slot 0 of
 * an open 3x3 or 2x2 grid when its result is blocked. onItemCrafted then takes a blocked result
 * that was crafted anyway back out of the cursor and inventory. Both paths share the per-player
 * message cooldown in MSG_CD, which tickCooldown counts down once per tick.
 */
package org.example.roleplay.rolecraft.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.example.roleplay.rolecraft.util.RoleUtil;
import org.example.roleplay.rolecraft.util.UIUtil;

public class CraftingToolArmorBlockerEvents {
    // Per-player copies of the crafting grid inputs, refreshed every tick
    private static final Map<UUID, Map<Integer, ItemStack>> SNAP_CRAFTING = new ConcurrentHashMap<>();
    /**
     * Same as SNAP_CRAFTING for the 2x2 player inventory grid, keyed by slots 1 to 4.
     */
    private static final Map<UUID, Map<Integer, ItemStack>> SNAP_2X2 = new ConcurrentHashMap<>();
    /**
     * Ticks left per player UUID before the next action-bar message; 0 or absent means a message
     * may be sent.
     */
    private static final Map<UUID, Integer> MSG_CD = new ConcurrentHashMap<>();

    /**
     * Armor is blocked at any tier. Swords and other TieredItem subclasses are blocked only at
     * tiers other than wood or stone, so a stone sword passes and a diamond hoe is blocked.
     */
    private static boolean isBlocked(Item item) {
        if (item instanceof ArmorItem) return true;
        if (item instanceof SwordItem sw) {
            Tier t = sw.m_43314_();
            return t != Tiers.WOOD && t != Tiers.STONE; // non wood/stone swords blocked
        }
        if (item instanceof TieredItem ti) {
            Tier t = ti.m_43314_();
            return t != Tiers.WOOD && t != Tiers.STONE; // non wood/stone tiered = blocked
        }
        return false;
    }

    private static void tickCooldown(ServerPlayer sp) {
        int cd = MSG_CD.getOrDefault(sp.m_20148_(), 0);
        if (cd > 0) MSG_CD.put(sp.m_20148_(), cd - 1);
    }

    /**
     * Sends at most one message per 20 ticks: after a send sets 20, tickCooldown brings it back to
     * 0 twenty ticks later. isTool picks the tools and armor key over the general one, so a craft
     * blocked for both reasons shows the tools message.
     */
    private static void maybeMsg(ServerPlayer sp, boolean isTool) {
        int cd = MSG_CD.getOrDefault(sp.m_20148_(), 0);
        if (cd <= 0) {
            if (isTool) UIUtil.actionBar(sp, Component.m_237115_("rolecraft.msg.tools_armor_blocked"));
            else UIUtil.actionBar(sp, Component.m_237115_("rolecraft.msg.craft_blocked"));
            MSG_CD.put(sp.m_20148_(), 20);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer sp)) return;

        // Counting down before the checks means a cooldown of 1 reaches 0 and allows a message in
        // this same tick.
        tickCooldown(sp);

        if (sp.f_36096_ instanceof CraftingMenu cm) {
            Map<Integer, ItemStack> snap = new HashMap<>();
            for (int i = 1; i <= 9; i++) snap.put(i, cm.m_38853_(i).m_7993_().m_41777_());
            SNAP_CRAFTING.put(sp.m_20148_(), snap);

            Slot out = cm.m_38853_(0);
            ItemStack res = out.m_7993_();
            if (!res.m_41619_()) {
                // The role exemption applies only to the tool and armor rule; the permission check
                // applies to blacksmiths too.
                boolean tool = isBlocked(res.m_41720_()) && !RoleUtil.isBlacksmith(sp);
                boolean perm = PermissionEnforcementEvents.isCraftBlocked(sp, res.m_41720_());
                if (tool || perm) {
                    out.m_5852_(ItemStack.f_41583_);
                    cm.m_38946_();
                    maybeMsg(sp, tool);
                }
            }
            return;
        }

        if (sp.f_36096_ instanceof InventoryMenu im) {
            Map<Integer, ItemStack> snap = new HashMap<>();
            for (int i = 1; i <= 4; i++) snap.put(i, im.m_38853_(i).m_7993_().m_41777_());
            SNAP_2X2.put(sp.m_20148_(), snap);

            Slot out = im.m_38853_(0);
            ItemStack res = out.m_7993_();
            if (!res.m_41619_()) {
                boolean tool = isBlocked(res.m_41720_()) && !RoleUtil.isBlacksmith(sp);
                boolean perm = PermissionEnforcementEvents.isCraftBlocked(sp, res.m_41720_());
                if (tool || perm) {
                    out.m_5852_(ItemStack.f_41583_);
                    im.m_38946_();
                    maybeMsg(sp, tool);
                }
            }
        }
    }

    /** Backstop: if a blocked craft completed anyway, remove the result from the cursor or the inventory. */
    @SubscribeEvent
    public void onItemCrafted(PlayerEvent.ItemCraftedEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;

        ItemStack crafted = e.getCrafting();
        if (crafted.m_41619_()) return;

        boolean tool = isBlocked(crafted.m_41720_()) && !RoleUtil.isBlacksmith(sp);
        boolean perm = PermissionEnforcementEvents.isCraftBlocked(sp, crafted.m_41720_());
        if (!tool && !perm) return;

        // remove crafted from the cursor (where a click puts it) or the inventory
        removeFromInventory(sp, crafted);

        if (sp.f_36096_ instanceof CraftingMenu cm) {
            cm.m_38853_(0).m_5852_(ItemStack.f_41583_);
            cm.m_38946_();
        } else if (sp.f_36096_ instanceof InventoryMenu im) {
            im.m_38853_(0).m_5852_(ItemStack.f_41583_);
            im.m_38946_();
        }

        maybeMsg(sp, tool);
    }

    private static void removeFromInventory(ServerPlayer sp, ItemStack crafted) {
        // Removes up to the crafted count, taking from the cursor stack first and then from
        // inventory slots in index order. Example: for 4 crafted with 1 matching on the cursor, it
        // takes that 1, then 3 more from the first matching slots. If the cursor covers the whole
        // count, the loop shrinks the first match by zero and stops.
        int toRemove = crafted.m_41613_();
        ItemStack carried = sp.f_36096_.m_142621_();
        if (ItemStack.m_150942_(carried, crafted)) {
            int take = Math.min(toRemove, carried.m_41613_());
            carried.m_41774_(take);
            toRemove -= take;
        }
        for (int i = 0; i < sp.m_150109_().m_6643_(); i++) {
            ItemStack inv = sp.m_150109_().m_8020_(i);
            if (inv.m_41619_()) continue;
            if (ItemStack.m_150942_(inv, crafted)) {
                int take = Math.min(toRemove, inv.m_41613_());
                inv.m_41774_(take);
                toRemove -= take;
                if (toRemove <= 0) break;
            }
        }
    }
}
