// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.CraftingTableBlock: a workstation whose use opens its menu (the crafting table's CraftingMenu; the stand-in's anvils, enchanting and smithing tables are workstations too).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CraftingTableBlock extends Block {
    private final String title;
    private final Menu menu;

    public CraftingTableBlock(Properties properties) {
        this(properties, "container.crafting", CraftingMenu::new);
    }

    CraftingTableBlock(Properties properties, String title, Menu menu) {
        super(properties);
        this.title = title;
        this.menu = menu;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        player.m_5893_(state.m_60750_(level, pos)); // openMenu
        return InteractionResult.CONSUME;
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider((id, inventory, player) -> menu.create(id, inventory, ContainerLevelAccess.m_39289_(level, pos)), Component.m_237115_(title));
    }

    interface Menu {
        AbstractContainerMenu create(int id, Inventory inventory, ContainerLevelAccess access);
    }
}
