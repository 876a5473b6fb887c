// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.CraftingContainer: a width x height crafting grid.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
    int m_39347_(); // getWidth

    int m_39346_(); // getHeight
}
