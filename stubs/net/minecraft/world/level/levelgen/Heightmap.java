// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.levelgen.Heightmap: the heightmap type the code uses and which blocks it counts.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES;

        public Predicate<BlockState> m_64299_() { return s -> !s.m_60795_() && !s.m_204336_(BlockTags.f_13035_); } // isOpaque
    }
}
