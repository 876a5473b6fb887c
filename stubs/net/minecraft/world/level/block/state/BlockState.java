// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState: one state of a block (same values -> same object).
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> table) {
        super(block, values, table);
    }

    @Override
    protected BlockState asState() {
        return this;
    }
}
