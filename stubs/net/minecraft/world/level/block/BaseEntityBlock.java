// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.BaseEntityBlock: base of blocks with a block entity (ticker helper).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties properties) {
        super(properties);
    }

    @Override
    public net.minecraft.world.MenuProvider m_7246_(net.minecraft.world.level.block.state.BlockState state,
                                                     net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) {
        return level.m_7702_(pos) instanceof net.minecraft.world.MenuProvider provider ? provider : null;
    }

    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(
            BlockEntityType<A> asked, BlockEntityType<E> own, BlockEntityTicker<? super E> ticker) {
        return own == asked ? (BlockEntityTicker<A>) ticker : null;
    }
}
