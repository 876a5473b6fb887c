package org.example.roleplay.rolecraft.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.example.roleplay.rolecraft.menu.BlacksmithEnchantMenu;

/**
 * Blacksmith enchanting screen:
 * - shows per row the lapis needed and the energy cost (30/60/90) against ClientBlacksmithPower
 * - rows above BlacksmithEnchantMenu.getAllowedRow() are shown as locked
 * - while the server works on an enchantment (barrier items in the slots) clicks are not sent
 * With a plain EnchantmentMenu it behaves like the vanilla screen.
 */
public class BlacksmithEnchantScreen extends EnchantmentScreen {

    public BlacksmithEnchantScreen(EnchantmentMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    private BlacksmithEnchantMenu blacksmithMenu() {
        return this.f_97732_ instanceof BlacksmithEnchantMenu m ? m : null;
    }

    private static int energyForRow(int row) { return (row == 0 ? 30 : (row == 1 ? 60 : 90)); }

    /** The client copy never sets `working`; the server puts barrier items into both slots meanwhile. */
    private boolean isWorking(BlacksmithEnchantMenu m) {
        return m.isWorking() || m.m_38853_(0).m_7993_().m_150930_(Items.f_42127_);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        super.m_280003_(g, mouseX, mouseY);
        BlacksmithEnchantMenu m = blacksmithMenu();
        if (m == null) return;

        Component energy = Component.m_237110_("rolecraft.blacksmith.enchant.energy",
                new Object[]{ClientBlacksmithPower.CURRENT, ClientBlacksmithPower.MAX});
        g.m_280614_(this.f_96547_, energy, this.f_97726_ - 8 - this.f_96547_.m_92852_(energy), 6, 0x404040, false);

        // Zeilen-Infos rechts neben den drei Reihen
        int x = this.f_97726_ + 4;
        ItemStack item = m.m_38853_(0).m_7993_();
        if (isWorking(m)) {
            Component txt = item.m_150930_(Items.f_42127_) ? item.m_41786_()
                    : Component.m_237115_("rolecraft.blacksmith.enchant.working");
            drawInfo(g, txt, x, 14 + 5, 0xFFFFFF55);
            return;
        }

        int allowed = m.getAllowedRow();
        for (int row = 0; row < 3; row++) {
            int y = 14 + 19 * row + 5;
            int cost = m.f_39446_[row];
            int energyReq = energyForRow(row);
            if (row <= allowed && cost > 0) {
                int lapisReq = Math.max(1, m.getLapisRequired(row));
                boolean enough = ClientBlacksmithPower.CURRENT >= energyReq && m.m_39492_() >= lapisReq;
                Component txt = Component.m_237110_("rolecraft.blacksmith.enchant.row_cost", new Object[]{lapisReq, energyReq});
                drawInfo(g, txt, x, y, enough ? 0xFF80FF20 : 0xFFFF5555);
            } else if (row > allowed && item.m_41792_()) {
                Component txt = ClientBlacksmithPower.CURRENT < energyReq
                        ? Component.m_237110_("rolecraft.blacksmith.enchant.missing_energy",
                                new Object[]{energyReq - ClientBlacksmithPower.CURRENT})
                        : Component.m_237115_("rolecraft.blacksmith.enchant.row_locked");
                drawInfo(g, txt, x, y, 0xFFAAAAAA);
            }
        }
    }

    private void drawInfo(GuiGraphics g, Component txt, int x, int y, int color) {
        g.m_280509_(x - 2, y - 2, x + this.f_96547_.m_92852_(txt) + 2, y + 10, 0x66000000);
        g.m_280430_(this.f_96547_, txt, x, y, color);
    }

    /** clickMenuButton answers false on the client copy, so the row is sent directly. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        BlacksmithEnchantMenu m = blacksmithMenu();
        if (m == null) return super.m_6375_(mouseX, mouseY, button);
        for (int row = 0; row < 3; row++) {
            double dx = mouseX - (this.f_97735_ + 60);
            double dy = mouseY - (this.f_97736_ + 14 + 19 * row);
            if (dx >= 0.0 && dy >= 0.0 && dx < 108.0 && dy < 19.0) {
                if (!isWorking(m) && m.f_39446_[row] > 0) {
                    this.f_96541_.f_91072_.m_105208_(m.f_38840_, row);
                }
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }
}
