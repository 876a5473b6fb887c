// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory: a player's 36 main slots (0-8 hotbar), 4 armour, offhand, selected slot.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // items
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_); // armor
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_); // offhand
    private final List<NonNullList<ItemStack>> f_35979_ = List.of(f_35974_, f_35975_, f_35976_); // compartments
    public int f_35977_; // selected
    public final Player f_35978_; // player

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public Component m_7755_() { return Component.m_237115_("container.inventory"); } // getName

    public Component m_5446_() { return m_7755_(); } // getDisplayName

    public static boolean m_36045_(int slot) { return slot >= 0 && slot < 9; } // isHotbarSlot

    public ItemStack m_36056_() { // getSelected
        return m_36045_(f_35977_) ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    public int m_36062_() { // getFreeSlot
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack dest, ItemStack stack) {
        return !dest.m_41619_() && ItemStack.m_150942_(dest, stack) && dest.m_41613_() < dest.m_41741_() && dest.m_41613_() < m_6893_();
    }

    public int m_36050_(ItemStack stack) { // getSlotWithRemainingSpace
        if (hasRemainingSpaceForItem(m_8020_(f_35977_), stack)) return f_35977_;
        if (hasRemainingSpaceForItem(m_8020_(40), stack)) return 40;
        for (int i = 0; i < f_35974_.size(); i++) if (hasRemainingSpaceForItem(f_35974_.get(i), stack)) return i;
        return -1;
    }

    public boolean m_36054_(ItemStack stack) { // add
        if (stack.m_41619_()) return false;
        int before;
        do {
            before = stack.m_41613_();
            stack.m_41764_(addResource(stack));
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        if (stack.m_41613_() == before && f_35978_.m_150110_().f_35937_) {
            stack.m_41764_(0);
            return true;
        }
        return stack.m_41613_() < before;
    }

    private int addResource(ItemStack stack) {
        int slot = m_36050_(stack);
        if (slot == -1) slot = m_36062_();
        return slot == -1 ? stack.m_41613_() : addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int left = stack.m_41613_();
        ItemStack dest = m_8020_(slot);
        if (dest.m_41619_()) {
            dest = stack.m_41777_();
            dest.m_41764_(0);
            m_6836_(slot, dest);
        }
        int moved = Math.min(left, Math.min(dest.m_41741_(), m_6893_()) - dest.m_41613_());
        if (moved <= 0) return left;
        dest.m_41764_(dest.m_41613_() + moved);
        return left - moved;
    }

    public void m_150079_(ItemStack stack) { // placeItemBackInInventory
        if (!m_36054_(stack) && !stack.m_41619_()) f_35978_.m_36176_(stack, false);
    }

    public ItemStack m_182403_(boolean fullStack) { // removeFromSelected
        ItemStack s = m_36056_();
        return s.m_41619_() ? ItemStack.f_41583_ : m_7407_(f_35977_, fullStack ? s.m_41613_() : 1);
    }

    @Override
    public int m_6643_() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); } // getContainerSize

    @Override
    public boolean m_7983_() { // isEmpty
        for (NonNullList<ItemStack> list : f_35979_)
            for (ItemStack s : list) if (!s.m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) { // getItem
        for (NonNullList<ItemStack> list : f_35979_) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { // setItem
        for (NonNullList<ItemStack> list : f_35979_) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) { // removeItem
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = s.m_41620_(amount);
        if (s.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) { // removeItemNoUpdate
        ItemStack s = m_8020_(slot);
        if (s.m_41619_()) return ItemStack.f_41583_;
        m_6836_(slot, ItemStack.f_41583_);
        return s;
    }

    @Override
    public void m_6596_() {} // setChanged

    @Override
    public boolean m_6542_(Player player) { // stillValid
        return !f_35978_.m_213877_() && player.m_20280_(f_35978_) <= 64.0;
    }

    @Override
    public void m_6211_() { // clearContent
        for (NonNullList<ItemStack> list : f_35979_)
            for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.f_41583_);
    }

    public void m_36006_(Inventory other) { // replaceWith
        for (int i = 0; i < m_6643_(); i++) m_6836_(i, other.m_8020_(i));
        f_35977_ = other.f_35977_;
    }

    public ListTag m_36026_(ListTag out) { // save
        for (int i = 0; i < m_6643_(); i++) {
            if (m_8020_(i).m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.m_128344_("Slot", (byte) i);
            out.add(m_8020_(i).m_41739_(t));
        }
        return out;
    }

    public void m_36035_(ListTag in) { // load
        m_6211_();
        for (int i = 0; i < in.size(); i++) m_6836_(in.m_128728_(i).m_128445_("Slot"), ItemStack.m_41712_(in.m_128728_(i)));
    }
}
