package org.example.roleplay.rolecraft.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

import org.example.roleplay.rolecraft.blacksmith.BlacksmithRole;
import org.example.roleplay.rolecraft.blockentity.BlacksmithForgeBlockEntity;
import org.example.roleplay.rolecraft.blockentity.ModBlockEntities;
import org.example.roleplay.rolecraft.menu.BlacksmithForgeMenu;
import org.example.roleplay.rolecraft.network.AntiTrollOverlayPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.util.UIUtil;

/**
 * The blacksmith's forge: only blacksmiths open it, one at a time (BlacksmithForgeBlockEntity.tryOpen).
 */
public class BlacksmithForgeBlock extends BaseEntityBlock {
    public BlacksmithForgeBlock(Properties props) {
        super(props);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { // newBlockEntity
        return new BlacksmithForgeBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { // getTicker
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.BLACKSMITH_FORGE_BE.get(), BlacksmithForgeBlockEntity::tick);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;
        if (!BlacksmithRole.isBlacksmith(sp)) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp),
                    new AntiTrollOverlayPacket("rolecraft.gui.cannot_use", "", 60));
            return InteractionResult.FAIL;
        }
        if (!(level.m_7702_(pos) instanceof BlacksmithForgeBlockEntity be)) return InteractionResult.PASS;
        if (!be.tryOpen(sp)) {
            UIUtil.actionBar(sp, Component.m_237115_("rolecraft.blacksmith.station_in_use"));
            return InteractionResult.FAIL;
        }
        NetworkHooks.openScreen(sp, new SimpleMenuProvider(
                (id, inv, p) -> new BlacksmithForgeMenu(id, inv, pos),
                Component.m_237115_("block.rolecraft.blacksmith_forge")), pos);
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) { // onRemove
        if (state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof BlacksmithForgeBlockEntity be) {
            be.drops();
            be.resetForge(); // ends a running job, so the smith's energy regenerates again
        }
        super.m_6810_(state, level, pos, newState, moved);
    }
}
