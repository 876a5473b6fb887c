// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.BlockItem: the item that places a block (named after the block).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block f_40563_; // block

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.f_40563_ = block;
        synchronized (f_41373_) {
            f_41373_.put(block, this); // registerBlocks
        }
    }

    public Block m_40614_() { // getBlock
        return f_40563_;
    }

    @Override
    public String m_5524_() { // getDescriptionId
        return f_40563_.m_7705_();
    }
}
