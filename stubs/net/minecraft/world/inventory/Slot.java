// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.Slot: one container index shown in a menu at x/y.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int f_40217_;      // slot
    public final Container f_40218_; // container
    public int f_40219_;             // index
    public final int f_40220_;       // x
    public final int f_40221_;       // y

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.f_40217_ = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public void m_40234_(ItemStack newStack, ItemStack oldStack) { // onQuickCraft
        int moved = oldStack.m_41613_() - newStack.m_41613_();
        if (moved > 0) m_7169_(oldStack, moved);
    }

    protected void m_7169_(ItemStack stack, int amount) {} // onQuickCraft

    public void m_142406_(Player player, ItemStack stack) { m_6654_(); } // onTake

    public boolean m_5857_(ItemStack stack) { return true; } // mayPlace

    public ItemStack m_7993_() { return f_40218_.m_8020_(f_40217_); } // getItem

    public boolean m_6657_() { return !m_7993_().m_41619_(); } // hasItem

    public void m_5852_(ItemStack stack) { // set
        f_40218_.m_6836_(f_40217_, stack);
        m_6654_();
    }

    public void m_6654_() { f_40218_.m_6596_(); } // setChanged

    public int m_6641_() { return f_40218_.m_6893_(); } // getMaxStackSize

    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); } // getMaxStackSize

    public ItemStack m_6201_(int amount) { return f_40218_.m_7407_(f_40217_, amount); } // remove

    public boolean m_8010_(Player player) { return true; } // mayPickup

    public Optional<ItemStack> m_150641_(int count, int decrement, Player player) { // tryRemove
        if (!m_8010_(player) || !m_5857_(m_7993_()) && decrement < m_7993_().m_41613_()) return Optional.empty();
        ItemStack taken = m_6201_(Math.min(count, decrement));
        if (taken.m_41619_()) return Optional.empty();
        if (m_7993_().m_41619_()) m_5852_(ItemStack.f_41583_);
        return Optional.of(taken);
    }

    public ItemStack m_150656_(ItemStack stack, int increment) { // safeInsert: returns what is left
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack cur = m_7993_();
        int n = Math.min(Math.min(increment, stack.m_41613_()), m_5866_(stack) - cur.m_41613_());
        if (n <= 0) return stack;
        if (cur.m_41619_()) {
            m_5852_(stack.m_41620_(n));
        } else if (ItemStack.m_150942_(cur, stack)) {
            stack.m_41774_(n);
            cur.m_41769_(n);
            m_5852_(cur);
        }
        return stack;
    }
}
