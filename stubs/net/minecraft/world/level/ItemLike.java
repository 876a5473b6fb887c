// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.ItemLike: anything that stands for an item (items, blocks).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_(); // asItem
}
