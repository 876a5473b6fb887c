/*
 * Client screen for the blacksmith forge menu, drawn on the crafting-table texture. A create
 * button centred at x 133 passes button id 1 for the menu. Each tick the button is enabled only
 * while the menu state is 0 and slot 0 reports m_6657_. The label pass adds a fitted warning above
 * the button when that same condition holds but ClientBlacksmithPower.CURRENT is below
 * BlacksmithForgeBlockEntity.FORGE_CRAFT_ENERGY.
 */
package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.example.roleplay.rolecraft.blockentity.BlacksmithForgeBlockEntity;
import org.example.roleplay.rolecraft.menu.BlacksmithForgeMenu;

public class BlacksmithForgeScreen extends AbstractContainerScreen<BlacksmithForgeMenu> {
    private static final ResourceLocation TEX = new ResourceLocation("textures/gui/container/crafting_table.png");
    private Button createBtn;
    /**
     * Shrinks text to fit maxWidth, never enlarges it, and centres it on centerX. Coordinates are
     * divided by scale because the pose is scaled first; for width 100, maxWidth 82 and centerX
     * 133, the scale is 0.82 and drawX is round(92 / 0.82) = 112.
     */
    private void drawFittedCenteredText(GuiGraphics gg, Component text, int centerX, int y, int maxWidth, int color) {
        int width = this.f_96547_.m_92852_(text);
        // Guards the division below against zero-width text.
        if (width <= 0) return;
        float scale = Math.min(1.0F, maxWidth / (float) width);
        PoseStack pose = gg.m_280168_();
        pose.m_85836_();
        pose.m_85841_(scale, scale, 1.0F);
        int drawX = Math.round((centerX - width * scale / 2.0F) / scale);
        int drawY = Math.round(y / scale);
        gg.m_280614_(this.f_96547_, text, drawX, drawY, color, false);
        // Popping restores the pose so later drawing is not scaled.
        pose.m_85849_();
    }

    public BlacksmithForgeScreen(BlacksmithForgeMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // The inventory label y becomes 166 - 94 = 72.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int left = this.f_97735_;
        int top = this.f_97736_;
        int btnW = 60;
        int btnH = 16;
        // The left edge sits 103 from the panel, so the 60-wide button is centred on x 133, the
        // same centre the warning text uses.
        int btnX = left + 133 - btnW / 2;
        int btnY = top + 62;
        // A click passes the menu's f_38840_ and the id 1 to mc.f_91072_.m_105208_.
        createBtn = Button.m_253074_(Component.m_237115_("gui.rolecraft.blacksmith_forge.create"),
                        b -> this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 1))
                .m_252987_(btnX, btnY, btnW, btnH)
                .m_253136_();
        this.m_142416_(createBtn);
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        // Null until m_7856_ has run.
        if (createBtn != null) {
            boolean hasPreview = this.f_97732_.m_38853_(0).m_6657_();
            // Re-evaluated every tick so the button follows changes to the menu's state and slot
            // 0.
            createBtn.f_93623_ = this.f_97732_.getState() == 0 && hasPreview;
        }
    }

    @Override
    protected void m_7286_(GuiGraphics gg, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, TEX);
        // Draws a 176 by 166 region of the texture at the panel origin.
        gg.m_280218_(TEX, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    protected void m_280003_(GuiGraphics gg, int mouseX, int mouseY) {
        // The title starts at x 28 rather than 8; both labels use dark grey without a shadow.
        gg.m_280614_(this.f_96547_, this.f_96539_, 28, 6, 0x404040, false);
        gg.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97731_, 0x404040, false);
        // Uses the same condition that enables the button plus the energy check, so the warning
        // appears only when a craft would otherwise be allowed.
        if (this.f_97732_.getState() == 0 && this.f_97732_.m_38853_(0).m_6657_() && ClientBlacksmithPower.CURRENT < BlacksmithForgeBlockEntity.FORGE_CRAFT_ENERGY) {
            Component txt = Component.m_237115_("rolecraft.blacksmith.not_enough_energy");
            // Centred on the button's x 133 at y 54, just above the button top at 62, and shrunk
            // to at most 82 pixels.
            drawFittedCenteredText(gg, txt, 133, 54, 82, 0xFF36E3FF);
        }
    }

    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs before the superclass render so it stays beneath the panel, and m_280072_
        // runs after it so it draws on top.
        this.m_280273_(gg);
        super.m_88315_(gg, mouseX, mouseY, partialTick);
        this.m_280072_(gg, mouseX, mouseY);
    }
}
