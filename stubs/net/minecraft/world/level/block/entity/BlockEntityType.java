// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.entity.BlockEntityType: makes a kind of block entity for its valid blocks.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> f_58915_; // factory
    private final Set<Block> f_58916_;                      // validBlocks

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, Object dataType) {
        this.f_58915_ = factory;
        this.f_58916_ = validBlocks;
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state); // create
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> f_58955_; // factory
        private final Set<Block> f_58956_;                      // validBlocks

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.f_58955_ = factory;
            this.f_58956_ = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { // of
            return new Builder<>(factory, Set.of(blocks));
        }

        /** build: dataType is DataFixerUpper's Type in vanilla (mods pass null); the stand-in has no data fixers. */
        public BlockEntityType<T> m_58966_(Object dataType) {
            return new BlockEntityType<>(f_58955_, f_58956_, dataType);
        }
    }
}
