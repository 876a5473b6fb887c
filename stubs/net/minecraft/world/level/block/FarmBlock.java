// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.FarmBlock (Forge-patched): farmland, trampled to dirt by a fall (Forge's FarmlandTrampleEvent may cancel).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class FarmBlock extends Block {
    public FarmBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) { // fallOn
        if (!level.f_46443_ && entity instanceof LivingEntity && level.f_46441_.m_188501_() < fallDistance - 0.5F
                && !MinecraftForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(level, pos, Blocks.f_50493_.m_49966_(), fallDistance, entity))) {
            level.m_46597_(pos, Blocks.f_50493_.m_49966_()); // turnToDirt
        }
        super.m_142072_(level, state, pos, entity, fallDistance);
    }
}
