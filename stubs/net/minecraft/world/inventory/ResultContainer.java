// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.ResultContainer: the one-stack output of a crafting grid (taken whole).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class ResultContainer extends SimpleContainer {
    public ResultContainer() { super(1); }

    @Override public ItemStack m_7407_(int slot, int amount) { return m_8016_(slot); }
}
