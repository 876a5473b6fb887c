// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.ItemNameBlockItem: a BlockItem named as an item (seeds placing crops, redstone placing wire).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemNameBlockItem extends BlockItem {
    public ItemNameBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public String m_5524_() {
        return m_41467_();
    }
}
