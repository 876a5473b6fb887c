// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.grower.AbstractTreeGrower: grows a sapling into a tree. The stand-in has no worldgen features: every tree is a plain trunk of the sapling's log with a leaf crown (vanilla's oak shape: 4-6 logs, crown radius 2 then 1).
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class AbstractTreeGrower {
    private final String wood;

    public AbstractTreeGrower(String wood) {
        this.wood = wood;
    }

    public boolean growTree(ServerLevel level, BlockPos pos, BlockState sapling, RandomSource random) {
        int height = 4 + random.m_188503_(3);
        for (int y = 1; y <= height + 1; y++) {
            if (!level.m_8055_(pos.m_6630_(y)).m_60795_()) return false;
        }
        for (int y = 0; y < height; y++) level.m_7731_(pos.m_6630_(y), state("_log"), 19);
        for (int y = height - 3; y <= height; y++) {
            int r = y >= height - 1 ? 1 : 2;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos p = pos.m_7918_(dx, y, dz);
                    boolean corner = Math.abs(dx) == r && Math.abs(dz) == r && (y == height || random.m_188503_(2) == 0);
                    if (!corner && level.m_8055_(p).m_60795_()) level.m_7731_(p, state("_leaves"), 19);
                }
            }
        }
        return true;
    }

    private BlockState state(String kind) {
        return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(wood + kind)).m_49966_();
    }
}
