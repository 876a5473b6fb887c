// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.levelgen.Heightmap: the heightmap types and which blocks each counts.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()),
        WORLD_SURFACE(s -> !s.m_60795_()),
        OCEAN_FLOOR_WG(s -> !s.m_60795_()),
        OCEAN_FLOOR(s -> !s.m_60795_()),
        MOTION_BLOCKING(s -> !s.m_60795_()),
        MOTION_BLOCKING_NO_LEAVES(s -> !s.m_60795_() && !s.m_204336_(BlockTags.f_13035_));

        private final Predicate<BlockState> f_64274_; // isOpaque

        Types(Predicate<BlockState> isOpaque) {
            this.f_64274_ = isOpaque;
        }

        public Predicate<BlockState> m_64299_() { return f_64274_; } // isOpaque
    }
}
