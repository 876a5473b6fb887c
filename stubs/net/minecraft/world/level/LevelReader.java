// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.LevelReader: block reads plus heightmap queries and the build height.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    int m_6924_(Heightmap.Types type, int x, int z); // getHeight

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { // getHeightmapPos
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    int m_141937_(); // getMinBuildHeight

    int m_151558_(); // getMaxBuildHeight
}
