// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a menu's screen (image size/position, labels, slot stack counts, hovered-slot tooltip, slot clicks).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176; // imageWidth
    protected int f_97727_ = 166; // imageHeight
    protected int f_97731_; // inventoryLabelY
    protected final T f_97732_; // menu
    protected final Component f_169604_; // playerInventoryTitle
    protected Slot f_97734_; // hoveredSlot
    protected int f_97735_; // leftPos
    protected int f_97736_; // topPos

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = playerInventory.m_5446_();
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() { // init
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { // render
        this.m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        this.f_97734_ = null;
        for (Slot slot : this.f_97732_.f_38839_) {
            ItemStack stack = slot.m_7993_();
            g.m_280370_(this.f_96547_, stack, slot.f_40220_, slot.f_40221_);
            if (this.isHovering(slot, mouseX, mouseY)) this.f_97734_ = slot;
        }
        this.m_280003_(g, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY); // renderBg

    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) { // renderLabels
        g.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0x404040, false);
        g.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97731_, 0x404040, false);
    }

    protected void m_280072_(GuiGraphics g, int x, int y) { // renderTooltip
        if (this.f_97732_.m_142621_().m_41619_() && this.f_97734_ != null && this.f_97734_.m_6657_()) {
            g.m_280557_(this.f_96547_, this.f_97734_.m_7993_().m_41786_(), x, y);
        }
    }

    private boolean isHovering(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - this.f_97735_;
        double y = mouseY - this.f_97736_;
        return x >= slot.f_40220_ - 1 && x < slot.f_40220_ + 17 && y >= slot.f_40221_ - 1 && y < slot.f_40221_ + 17;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        for (Slot slot : this.f_97732_.f_38839_) {
            if (this.isHovering(slot, mouseX, mouseY)) {
                this.f_96541_.f_91072_.m_171799_(this.f_97732_.f_38840_, slot.f_40219_, button, Screen.m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP, this.f_96541_.f_91074_);
                return true;
            }
        }
        return false;
    }

    protected void m_181908_() {} // containerTick

    @Override
    public final void m_86600_() { // tick
        if (this.f_96541_.f_91074_ != null) this.m_181908_();
    }

    @Override
    public void m_7379_() { // onClose
        this.f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    @Override
    public T m_6262_() { // getMenu
        return this.f_97732_;
    }
}
