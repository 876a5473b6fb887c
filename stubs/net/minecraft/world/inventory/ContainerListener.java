// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.ContainerListener: told of slot and data changes by broadcastChanges.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerListener {
    void m_7934_(AbstractContainerMenu menu, int slot, ItemStack stack); // slotChanged

    void m_142153_(AbstractContainerMenu menu, int dataSlot, int value); // dataChanged
}
