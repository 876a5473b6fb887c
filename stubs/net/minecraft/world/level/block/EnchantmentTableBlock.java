// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.EnchantmentTableBlock: the workstation whose use opens the EnchantmentMenu ("container.enchant").
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class EnchantmentTableBlock extends Block {
    private static final Component CONTAINER_TITLE = Component.m_237115_("container.enchant");

    public EnchantmentTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        player.m_5893_(state.m_60750_(level, pos)); // openMenu
        return InteractionResult.CONSUME;
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider((id, inventory, player) -> new EnchantmentMenu(id, inventory, ContainerLevelAccess.m_39289_(level, pos)), CONTAINER_TITLE);
    }
}
