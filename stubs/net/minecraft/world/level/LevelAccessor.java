// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.LevelAccessor: a level that can be read and written (setBlock) and knows its server.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags); // setBlock

    @Nullable
    MinecraftServer m_7654_(); // getServer

    long m_46467_(); // getGameTime
}
