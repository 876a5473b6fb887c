// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.grower.AbstractTreeGrower: grows a sapling into a tree. The stand-in has no worldgen features: every tree is a plain trunk of the sapling's log with a leaf crown (vanilla's oak shape: 4-6 logs, crown radius 2 then 1).
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class AbstractTreeGrower {
    private final String wood; // "oak", "mangrove", ...

    public AbstractTreeGrower(String wood) {
        this.wood = wood;
    }

    /** growTree: replaces the sapling with a tree when there is room; false when it cannot grow. */
    public boolean growTree(ServerLevel level, BlockPos pos, BlockState sapling, RandomSource random) {
        Block log = block(wood + "_log");
        Block leaves = block(wood + "_leaves");
        if (log == null || leaves == null) return false;
        int height = 4 + random.m_188503_(3);
        for (int y = 1; y <= height + 1; y++) {
            if (!level.m_8055_(pos.m_6630_(y)).m_60795_()) return false;
        }
        level.m_7731_(pos, log.m_49966_(), 19);
        for (int y = 1; y < height; y++) level.m_7731_(pos.m_6630_(y), log.m_49966_(), 19);
        for (int y = height - 3; y <= height; y++) {
            int radius = y >= height - 1 ? 1 : 2;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    boolean corner = Math.abs(dx) == radius && Math.abs(dz) == radius;
                    if (corner && (y == height || random.m_188503_(2) == 0)) continue;
                    BlockPos p = pos.m_7918_(dx, y, dz);
                    if (level.m_8055_(p).m_60795_()) level.m_7731_(p, leaves.m_49966_(), 19);
                }
            }
        }
        return true;
    }

    private static Block block(String id) {
        ResourceLocation rl = new ResourceLocation(id);
        return BuiltInRegistries.f_256975_.m_7804_(rl) ? BuiltInRegistries.f_256975_.m_7745_(rl) : null;
    }
}
