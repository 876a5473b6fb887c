// Stand-in of Forge 47's net.minecraftforge.event.level.SaplingGrowTreeEvent: a sapling is about to grow into a tree (DENY stops it).
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

// Forge also carries the tree's ConfiguredFeature holder; the stand-in has no worldgen features.
@Event.HasResult
public class SaplingGrowTreeEvent extends LevelEvent {
    private final RandomSource randomSource;
    private final BlockPos pos;

    public SaplingGrowTreeEvent(LevelAccessor level, RandomSource randomSource, BlockPos pos) {
        super(level);
        this.randomSource = randomSource;
        this.pos = pos;
    }

    public RandomSource getRandomSource() {
        return randomSource;
    }

    public BlockPos getPos() {
        return pos;
    }
}
