// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.entity.ChestBlockEntity: a chest's 27 stacks; its menu is a 3-row ChestMenu over them.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements MenuProvider {
    private final SimpleContainer items = new SimpleContainer(27);

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58918_, pos, state);
    }

    @Override
    public Component m_5446_() { return Component.m_237115_("container.chest"); } // getDisplayName

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return ChestMenu.m_39237_(id, inventory, items); } // createMenu
}
