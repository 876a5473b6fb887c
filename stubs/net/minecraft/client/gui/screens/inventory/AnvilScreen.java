// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.screens.inventory.AnvilScreen: the anvil screen; its labels show the repair cost (or "too expensive").
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;

public class AnvilScreen extends ItemCombinerScreen<AnvilMenu> {
    private static final ResourceLocation ANVIL_LOCATION = new ResourceLocation("textures/gui/container/anvil.png");
    private static final Component TOO_EXPENSIVE_TEXT = Component.m_237115_("container.repair.expensive");
    private final Player player;

    public AnvilScreen(AnvilMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, ANVIL_LOCATION);
        this.player = playerInventory.f_35978_;
        this.f_97728_ = 60;
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) { // renderLabels
        super.m_280003_(g, mouseX, mouseY);
        int cost = this.f_97732_.m_39028_();
        if (cost > 0) {
            int color = 0x80FF20;
            Component text;
            if (cost >= 40 && !this.f_96541_.f_91074_.m_150110_().f_35937_) {
                text = TOO_EXPENSIVE_TEXT;
                color = 0xFF6060;
            } else if (!this.f_97732_.m_38853_(2).m_6657_()) {
                text = null;
            } else {
                text = Component.m_237110_("container.repair.cost", cost);
                if (!this.f_97732_.m_38853_(2).m_8010_(this.player)) color = 0xFF6060;
            }
            if (text != null) {
                int x = this.f_97726_ - 8 - this.f_96547_.m_92852_(text) - 2;
                g.m_280509_(x - 2, 67, this.f_97726_ - 8, 79, 0x4F000000);
                g.m_280430_(this.f_96547_, text, x, 69, color);
            }
        }
    }
}
