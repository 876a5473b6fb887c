// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.BedBlock: a one-block bed (no parts, no sleeping); its use sets the user's respawn point there, as lying down in it does.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BedBlock extends Block {
    public BedBlock(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        if (level.f_46443_) return InteractionResult.CONSUME;
        if (player instanceof ServerPlayer sp) sp.m_9158_(level.m_46472_(), pos, sp.m_146908_(), false, true); // startSleepInBed: the respawn point first
        return InteractionResult.SUCCESS;
    }
}
