// Stand-in of Forge 47's net.minecraftforge.event.level.SaplingGrowTreeEvent: a sapling is about to grow into a tree (DENY stops it).
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;

public class SaplingGrowTreeEvent extends LevelEvent {
    private final BlockPos pos;

    public SaplingGrowTreeEvent(LevelAccessor level, RandomSource randomSource, BlockPos pos) {
        super(level);
        this.pos = pos;
    }

    public BlockPos getPos() {
        return pos;
    }
}
