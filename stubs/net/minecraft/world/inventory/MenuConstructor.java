// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.MenuConstructor: builds a menu for a player.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public interface MenuConstructor {
    AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player); // createMenu
}
