// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu: slots, data slots, carried stack, clicks, shift-move, change tracking.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    /** Slot id of a click outside the menu window (drops the carried stack). */
    public static final int f_150385_ = -999; // SLOT_CLICKED_OUTSIDE

    private final List<ItemStack> lastSlots = new ArrayList<>(); // f_38841_
    public final List<Slot> f_38839_ = new ArrayList<>();       // slots
    private final List<DataSlot> dataSlots = new ArrayList<>();  // f_38842_
    private ItemStack carried = ItemStack.f_41583_;              // f_150393_
    private final MenuType<?> menuType;                          // f_38843_
    public final int f_38840_;                                   // containerId
    private final List<ContainerListener> containerListeners = new ArrayList<>(); // f_38848_

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** stillValid helper: the block at the access position is still `block` and the player is within 8 blocks. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> {
            if (level.m_8055_(pos).m_60734_() != block) return false;
            return player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
        }, true);
    }

    public MenuType<?> m_6772_() { // getType
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected static void m_38869_(Container container, int minSize) { // checkContainerSize
        if (container.m_6643_() < minSize)
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + minSize);
    }

    protected Slot m_38897_(Slot slot) { // addSlot
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    protected DataSlot m_38895_(DataSlot dataSlot) { // addDataSlot
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    protected void m_38884_(ContainerData data) { // addDataSlots
        for (int i = 0; i < data.m_6499_(); i++) m_38895_(DataSlot.m_39403_(data, i));
    }

    public void m_38893_(ContainerListener listener) { // addSlotListener
        if (containerListeners.contains(listener)) return;
        containerListeners.add(listener);
        m_38946_();
    }

    public void m_38943_(ContainerListener listener) { containerListeners.remove(listener); } // removeSlotListener

    /** broadcastChanges: compares every slot and data slot with the last broadcast values and tells the listeners. */
    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack now = f_38839_.get(i).m_7993_();
            if (!sameStack(lastSlots.get(i), now)) {
                ItemStack copy = now.m_41777_();
                lastSlots.set(i, copy);
                for (ContainerListener l : containerListeners) l.m_7934_(this, i, copy);
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            DataSlot d = dataSlots.get(i);
            int value = d.m_6501_();
            if (d.m_39409_()) {
                for (ContainerListener l : containerListeners) l.m_142153_(this, i, value);
            }
        }
    }

    private static boolean sameStack(ItemStack a, ItemStack b) { // ItemStack.matches
        if (a.m_41619_() && b.m_41619_()) return true;
        return a.m_41613_() == b.m_41613_() && ItemStack.m_150942_(a, b);
    }

    public boolean m_6366_(Player player, int id) { return false; } // clickMenuButton

    public Slot m_38853_(int index) { return f_38839_.get(index); } // getSlot

    public abstract ItemStack m_7648_(Player player, int index); // quickMoveStack

    /**
     * clicked: PICKUP (button 0 whole stack, 1 half / one), QUICK_MOVE (shift-click), SWAP (with hotbar slot `button`),
     * THROW (button 0 one item, 1 the stack). Dragging (QUICK_CRAFT), CLONE and PICKUP_ALL are not simulated.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        Inventory inventory = player.m_150109_();
        if ((clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) && (button == 0 || button == 1)) {
            boolean primary = button == 0;
            if (slotId == f_150385_) {
                if (carried.m_41619_()) return;
                if (primary) {
                    player.m_36176_(carried, true);
                    carried = ItemStack.f_41583_;
                } else {
                    player.m_36176_(carried.m_41620_(1), true);
                }
                return;
            }
            if (slotId < 0) return;
            if (clickType == ClickType.QUICK_MOVE) {
                Slot slot = f_38839_.get(slotId);
                if (!slot.m_8010_(player)) return;
                ItemStack moved = m_7648_(player, slotId);
                while (!moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_()) {
                    moved = m_7648_(player, slotId);
                }
                return;
            }
            Slot slot = f_38839_.get(slotId);
            ItemStack inSlot = slot.m_7993_();
            ItemStack held = carried;
            if (inSlot.m_41619_()) {
                if (!held.m_41619_()) carried = slot.m_150656_(held, primary ? held.m_41613_() : 1);
            } else if (slot.m_8010_(player)) {
                if (held.m_41619_()) {
                    int n = primary ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                    slot.m_150641_(n, Integer.MAX_VALUE, player).ifPresent(taken -> {
                        carried = taken;
                        slot.m_142406_(player, taken);
                    });
                } else if (slot.m_5857_(held)) {
                    if (ItemStack.m_150942_(inSlot, held)) {
                        carried = slot.m_150656_(held, primary ? held.m_41613_() : 1);
                    } else if (held.m_41613_() <= slot.m_5866_(held)) {
                        carried = inSlot;
                        slot.m_5852_(held);
                    }
                } else if (ItemStack.m_150942_(inSlot, held)) {
                    slot.m_150641_(inSlot.m_41613_(), held.m_41741_() - held.m_41613_(), player).ifPresent(taken -> {
                        held.m_41769_(taken.m_41613_());
                        slot.m_142406_(player, taken);
                    });
                }
            }
            slot.m_6654_();
        } else if (clickType == ClickType.SWAP && slotId >= 0) {
            Slot slot = f_38839_.get(slotId);
            ItemStack hotbar = inventory.m_8020_(button);
            ItemStack inSlot = slot.m_7993_();
            if (hotbar.m_41619_() && inSlot.m_41619_()) return;
            if (hotbar.m_41619_()) {
                if (slot.m_8010_(player)) {
                    inventory.m_6836_(button, inSlot);
                    slot.m_6405_(inSlot.m_41613_());
                    slot.m_5852_(ItemStack.f_41583_);
                    slot.m_142406_(player, inSlot);
                }
            } else if (inSlot.m_41619_()) {
                if (slot.m_5857_(hotbar)) {
                    int max = slot.m_5866_(hotbar);
                    if (hotbar.m_41613_() > max) {
                        slot.m_5852_(hotbar.m_41620_(max));
                    } else {
                        inventory.m_6836_(button, ItemStack.f_41583_);
                        slot.m_5852_(hotbar);
                    }
                }
            } else if (slot.m_8010_(player) && slot.m_5857_(hotbar)) {
                int max = slot.m_5866_(hotbar);
                if (hotbar.m_41613_() > max) {
                    slot.m_5852_(hotbar.m_41620_(max));
                    slot.m_142406_(player, inSlot);
                    if (!inventory.m_36054_(inSlot)) player.m_36176_(inSlot, true);
                } else {
                    inventory.m_6836_(button, inSlot);
                    slot.m_5852_(hotbar);
                    slot.m_142406_(player, inSlot);
                }
            }
        } else if (clickType == ClickType.THROW && carried.m_41619_() && slotId >= 0) {
            Slot slot = f_38839_.get(slotId);
            int n = button == 0 ? 1 : slot.m_7993_().m_41613_();
            ItemStack thrown = slot.m_150647_(n, Integer.MAX_VALUE, player);
            player.m_36176_(thrown, true);
        }
    }

    /** removed: a carried stack goes back to the player's inventory (or is dropped when it is full / the player is dead). */
    public void m_6877_(Player player) {
        if (player instanceof ServerPlayer && !carried.m_41619_()) {
            ItemStack stack = carried;
            carried = ItemStack.f_41583_;
            if (!player.m_6084_() || !player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
        }
    }

    /** clearContainer: gives back (or drops) everything in a menu-owned container. */
    protected void m_150411_(Player player, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8016_(i);
            if (stack.m_41619_()) continue;
            if (!player.m_6084_() || !player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
        }
    }

    public void m_6199_(Container container) { m_38946_(); } // slotsChanged

    public void m_7511_(int id, int value) { dataSlots.get(id).m_6422_(value); } // setData

    public abstract boolean m_6875_(Player player); // stillValid

    /** moveItemStackTo: merges into matching stacks of slots [start, end), then into empty ones; true if anything moved. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        boolean stackable = stack.m_41741_() > 1 && !(stack.m_41763_() && stack.m_41773_() > 0);
        if (stackable) {
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = f_38839_.get(i);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int total = there.m_41613_() + stack.m_41613_();
                    int max = Math.min(stack.m_41741_(), slot.m_5866_(stack));
                    if (total <= max) {
                        stack.m_41764_(0);
                        there.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (there.m_41613_() < max) {
                        stack.m_41774_(max - there.m_41613_());
                        there.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    public void m_142503_(ItemStack stack) { carried = stack; } // setCarried

    public ItemStack m_142621_() { return carried; } // getCarried
}
