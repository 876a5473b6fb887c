// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.screens.inventory.ContainerScreen: the plain chest screen (its size from the menu's rows; draws no background).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    public ContainerScreen(ChestMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97727_ = 114 + (menu.f_38839_.size() - 36) / 9 * 18; // imageHeight: the chest rows above the player inventory
        this.f_97731_ = this.f_97727_ - 94; // inventoryLabelY
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {} // renderBg
}
