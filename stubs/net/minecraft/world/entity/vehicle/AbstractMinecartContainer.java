// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.AbstractMinecartContainer: a minecart holding item slots.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractMinecartContainer extends AbstractMinecart implements Container {
    private final NonNullList<ItemStack> f_38202_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // itemStacks

    protected AbstractMinecartContainer(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_7983_() { // isEmpty
        for (int i = 0; i < m_6643_(); i++) if (!f_38202_.get(i).m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) { return f_38202_.get(slot); } // getItem

    @Override
    public ItemStack m_7407_(int slot, int amount) { // removeItem
        ItemStack s = f_38202_.get(slot);
        if (s.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = s.m_41620_(amount);
        if (s.m_41619_()) f_38202_.set(slot, ItemStack.f_41583_);
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) { // removeItemNoUpdate
        ItemStack s = f_38202_.get(slot);
        f_38202_.set(slot, ItemStack.f_41583_);
        return s;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { f_38202_.set(slot, stack); } // setItem

    @Override
    public void m_6596_() {} // setChanged

    @Override
    public boolean m_6542_(Player player) { return !m_213877_() && player.m_20280_(this) <= 64.0; } // stillValid

    @Override
    public void m_6211_() { for (int i = 0; i < f_38202_.size(); i++) f_38202_.set(i, ItemStack.f_41583_); } // clearContent
}
