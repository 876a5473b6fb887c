// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu: slots, carried stack, clicks (pickup/place, shift-move).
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
    public final List<Slot> f_38839_ = new ArrayList<>(); // slots
    private ItemStack carried = ItemStack.f_41583_;
    private final MenuType<?> menuType;
    public final int f_38840_; // containerId

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) { // stillValid
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60734_() == block
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    public MenuType<?> m_6772_() { return menuType; } // getType

    protected Slot m_38897_(Slot slot) { // addSlot
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected void addStandardInventorySlots(Inventory inventory, int x, int y) {
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c + r * 9 + 9, x + c * 18, y + r * 18));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c, x + c * 18, y + 58));
    }

    protected DataSlot m_38895_(DataSlot dataSlot) { return dataSlot; } // addDataSlot

    protected void m_38884_(ContainerData data) {} // addDataSlots

    public void m_38946_() {} // broadcastChanges

    public boolean m_6366_(Player player, int id) { return false; } // clickMenuButton

    public Slot m_38853_(int index) { return f_38839_.get(index); } // getSlot

    public abstract ItemStack m_7648_(Player player, int index); // quickMoveStack

    public void m_150399_(int slotId, int button, ClickType clickType, Player player) { // clicked
        if (slotId < 0 || button < 0 || button > 1) return;
        Slot slot = f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.m_8010_(player)) return;
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_()) moved = m_7648_(player, slotId);
            return;
        }
        boolean primary = button == 0;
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
    }

    public void m_6877_(Player player) { // removed: the carried stack goes back
        if (player instanceof ServerPlayer && !carried.m_41619_()) {
            ItemStack stack = carried;
            carried = ItemStack.f_41583_;
            if (!player.m_6084_() || !player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
        }
    }

    protected void m_150411_(Player player, Container container) { // clearContainer
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8016_(i);
            if (!stack.m_41619_() && (!player.m_6084_() || !player.m_150109_().m_36054_(stack))) player.m_36176_(stack, false);
        }
    }

    public void m_6199_(Container container) {} // slotsChanged

    public abstract boolean m_6875_(Player player); // stillValid

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) { // moveItemStackTo
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.m_41741_() > 1 && !(stack.m_41763_() && stack.m_41773_() > 0)) {
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = f_38839_.get(i);
                ItemStack there = slot.m_7993_();
                int max = Math.min(stack.m_41741_(), slot.m_5866_(stack));
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there) && there.m_41613_() < max) {
                    int n = Math.min(stack.m_41613_(), max - there.m_41613_());
                    stack.m_41774_(n);
                    there.m_41769_(n);
                    slot.m_6654_();
                    moved = true;
                }
                i += reverse ? -1 : 1;
            }
        }
        for (i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = f_38839_.get(i);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                return true;
            }
        }
        return moved;
    }

    public ItemStack m_142621_() { return carried; } // getCarried

    protected ItemStack quickMoved(Player player, Slot slot, ItemStack stack, ItemStack copy) {
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        if (stack.m_41613_() == copy.m_41613_()) return ItemStack.f_41583_;
        slot.m_142406_(player, stack);
        return copy;
    }
}
