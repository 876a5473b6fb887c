/*
 * Draws the anvil's labels and an energy hint on top of the stock anvil screen. Only the label
 * pass is overridden. It reads the menu's cost, doubles it into an energy requirement and compares
 * that with the synced value in ClientBlacksmithPower.CURRENT. When the player has too little, it
 * adds a warning line.
 */
package org.example.roleplay.rolecraft.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;

/**
 * 自定义铁匠铁砧界面：
 * - 绑定原版 AnvilMenu
 * - 显示“所需能量”与“能量不足”提示
 * - ★ 不覆写 init()/render()/renderBg()/containerTick()，避免兼容性问题
 */
public class BlacksmithAnvilScreen extends AnvilScreen {

    public BlacksmithAnvilScreen(AnvilMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    /** 只覆写标题文字的绘制（不影响输入与官方渲染流程） */
    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // 标题与背包标签
        g.m_280430_(this.f_96547_, this.f_96539_, 8, 6, 0xFFFFFFFF);
        // The inventory label sits 94 pixels above the panel's bottom edge (f_97727_ - 96 + 2).
        g.m_280430_(this.f_96547_, this.f_169604_, 8, this.f_97727_ - 96 + 2, 0xFFFFFFFF);

        // 你的费用/能量提示（读取菜单字段 f_97732_）
        int baseCost = this.f_97732_.m_39028_();
        // With no positive cost, only the two labels are drawn.
        if (baseCost <= 0) return;

        // Example: a cost of 7 asks for 14 energy.
        int energyReq = baseCost * 2;                  // 你的规则：1:2
        int curEnergy  = ClientBlacksmithPower.CURRENT;

        Component txt   = Component.m_237110_("rolecraft.blacksmith.anvil.required_energy", new Object[]{energyReq});
        int color       = 0xFF36E3FF;
        int textWidth   = this.f_96547_.m_92852_(txt);
        int padding     = 2;
        // Right-aligns the text 8 pixels plus padding from the panel's right edge; with an
        // f_97726_ of 176, a 60-pixel text starts at x 106.
        int x           = this.f_97726_ - 8 - textWidth - padding;
        int topY        = 69;

        int bgX = x - padding;
        int bgY = topY - padding;
        int bgRight = this.f_97726_ - 8;
        int bgBottom = topY + 10;
        g.m_280509_(bgX, bgY, bgRight, bgBottom, 0x66000000);

        // A dark copy one pixel down and to the right acts as a drop shadow under the coloured
        // text.
        g.m_280430_(this.f_96547_, txt, x + 1, topY + 1, 0xC0000000);
        g.m_280430_(this.f_96547_, txt, x, topY, color);

        // The warning is right-aligned the same way, 12 pixels below the requirement line.
        if (curEnergy < energyReq) {
            Component warn  = Component.m_237115_("rolecraft.blacksmith.not_enough_energy");
            int warnWidth   = this.f_96547_.m_92852_(warn);
            int wx = this.f_97726_ - 8 - warnWidth - padding;
            int wy = topY + 12;
            g.m_280430_(this.f_96547_, warn, wx + 1, wy + 1, 0xC0000000);
            g.m_280430_(this.f_96547_, warn, wx, wy, 0xFF36E3FF);
        }
    }
}
