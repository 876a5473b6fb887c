package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.example.roleplay.rolecraft.menu.SearchMenu;

/** Search screen: the target's inventory on top (chest-like rows), the viewer's inventory below (SearchMenu's layout). */
public class SearchScreen extends AbstractContainerScreen<SearchMenu> {
    private static final ResourceLocation TEX = new ResourceLocation("textures/gui/container/generic_54.png");

    public SearchScreen(SearchMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 222;                   // viewer inventory at y 140, hotbar at 198
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics gg, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, TEX);
        gg.m_280218_(TEX, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gg);
        super.m_88315_(gg, mouseX, mouseY, partialTick);
        this.m_280072_(gg, mouseX, mouseY);
    }
}
