// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.screens.inventory.EnchantmentScreen: the enchanting table screen; shows each row's level cost, a click on a row asks the server to enchant.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.EnchantmentMenu;

public class EnchantmentScreen extends AbstractContainerScreen<EnchantmentMenu> {
    private static final ResourceLocation ENCHANTING_TABLE_LOCATION = new ResourceLocation("textures/gui/container/enchanting_table.png");

    public EnchantmentScreen(EnchantmentMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) { // renderBg: the three rows' costs
        int left = (this.f_96543_ - this.f_97726_) / 2;
        int top = (this.f_96544_ - this.f_97727_) / 2;
        g.m_280218_(ENCHANTING_TABLE_LOCATION, left, top, 0, 0, this.f_97726_, this.f_97727_);
        for (int row = 0; row < 3; ++row) {
            int cost = this.f_97732_.f_39446_[row];
            if (cost == 0) continue;
            String s = String.valueOf(cost);
            int x = left + 60 + 20;
            g.m_280488_(this.f_96547_, s, x + 86 - this.f_96547_.m_92895_(s), top + 14 + 19 * row + 7, 0x80FF20);
        }
    }

    /**
     * mouseClicked: a click on row k sends the button click to the server's menu (Minecraft also runs
     * clickMenuButton on its own client copy first, which changes nothing there; the stand-in skips that).
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int left = (this.f_96543_ - this.f_97726_) / 2;
        int top = (this.f_96544_ - this.f_97727_) / 2;
        for (int k = 0; k < 3; ++k) {
            double dx = mouseX - (left + 60);
            double dy = mouseY - (top + 14 + 19 * k);
            if (dx >= 0.0 && dy >= 0.0 && dx < 108.0 && dy < 19.0) {
                this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, k);
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }
}
