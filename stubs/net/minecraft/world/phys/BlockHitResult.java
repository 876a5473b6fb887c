// Stand-in of Minecraft 1.20.1's net.minecraft.world.phys.BlockHitResult: a block hit: position, face, location, inside flag.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction f_82411_; // direction
    private final BlockPos f_82412_; // blockPos
    private final boolean f_82413_; // miss
    private final boolean f_82414_; // inside

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        this(false, location, direction, pos, inside);
    }

    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location);
        this.f_82413_ = miss;
        this.f_82411_ = direction;
        this.f_82412_ = pos;
        this.f_82414_ = inside;
    }

    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos pos) { // miss
        return new BlockHitResult(true, location, direction, pos, false);
    }

    public BlockPos m_82425_() { return f_82412_; } // getBlockPos
    public Direction m_82434_() { return f_82411_; } // getDirection
    public boolean m_82436_() { return f_82414_; } // isInside

    @Override
    public Type m_6662_() { return f_82413_ ? Type.MISS : Type.BLOCK; }
}
