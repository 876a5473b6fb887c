// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.BeetrootBlock: the beetroot crop (age 0..3).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BeetrootBlock extends CropBlock {
    public static final IntegerProperty f_49657_ = IntegerProperty.m_61631_("age", 0, 3); // AGE

    public BeetrootBlock(Properties properties) {
        super(properties, "beetroot_seeds", "beetroot");
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_49657_);
    }

    @Override
    protected IntegerProperty m_7959_() {
        return f_49657_;
    }

    @Override
    public int m_7419_() {
        return 3;
    }
}
