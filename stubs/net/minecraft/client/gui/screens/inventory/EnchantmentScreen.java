// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.screens.inventory.EnchantmentScreen: the enchanting table screen; shows each row's level cost, a click on a row asks the server to enchant.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.EnchantmentMenu;

public class EnchantmentScreen extends AbstractContainerScreen<EnchantmentMenu> {
    public EnchantmentScreen(EnchantmentMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) { // renderBg
        for (int row = 0; row < 3; ++row) {
            int cost = this.f_97732_.f_39446_[row];
            if (cost == 0) continue;
            String s = String.valueOf(cost);
            g.m_280056_(this.f_96547_, s, this.f_97735_ + 166 - this.f_96547_.m_92895_(s), this.f_97736_ + 21 + 19 * row, 0x80FF20, true);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        for (int k = 0; k < 3; ++k) {
            double dx = mouseX - (this.f_97735_ + 60);
            double dy = mouseY - (this.f_97736_ + 14 + 19 * k);
            if (dx >= 0.0 && dy >= 0.0 && dx < 108.0 && dy < 19.0) {
                this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, k);
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }
}
