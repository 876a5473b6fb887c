// Stand-in of Minecraft 1.20.1's net.minecraft.world.phys.BlockHitResult: a block hit: position and location.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final BlockPos f_82412_; // blockPos

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location);
        this.f_82412_ = pos;
    }

    public BlockPos m_82425_() { return f_82412_; } // getBlockPos
}
