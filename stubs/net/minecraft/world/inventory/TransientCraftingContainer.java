// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.TransientCraftingContainer: a crafting grid that tells its menu when it changes.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final List<ItemStack> items;
    private final int width;
    private final int height;
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.menu = menu;
        this.width = width;
        this.height = height;
        this.items = new ArrayList<>(width * height);
        for (int i = 0; i < width * height; i++) items.add(ItemStack.f_41583_);
    }

    @Override public int m_6643_() { return items.size(); }

    @Override public boolean m_7983_() {
        for (ItemStack s : items) if (!s.m_41619_()) return false;
        return true;
    }

    @Override public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override public ItemStack m_8016_(int slot) {
        ItemStack cur = m_8020_(slot);
        if (cur.m_41619_()) return ItemStack.f_41583_;
        items.set(slot, ItemStack.f_41583_);
        return cur;
    }

    @Override public ItemStack m_7407_(int slot, int amount) {
        ItemStack cur = m_8020_(slot);
        if (cur.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = cur.m_41620_(amount);
        if (cur.m_41619_()) items.set(slot, ItemStack.f_41583_);
        menu.m_6199_(this);
        return taken;
    }

    @Override public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        menu.m_6199_(this);
    }

    @Override public void m_6596_() {}

    @Override public boolean m_6542_(Player player) { return true; }

    @Override public void m_6211_() {
        for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.f_41583_);
    }

    @Override public int m_39347_() { return width; }

    @Override public int m_39346_() { return height; }

    @Override public List<ItemStack> m_280657_() { return List.copyOf(items); }
}
