// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.SmithingTableBlock: the workstation (a crafting table kind) whose use opens the SmithingMenu ("container.upgrade").
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SmithingTableBlock extends CraftingTableBlock {
    private static final Component SMITHING_TITLE = Component.m_237115_("container.upgrade");

    public SmithingTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider((id, inventory, player) -> new SmithingMenu(id, inventory, ContainerLevelAccess.m_39289_(level, pos)), SMITHING_TITLE);
    }
}
