// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.screens.Screen: title, size, widgets (children/renderables), focus, input routing, init/render/tick/onClose.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen implements GuiEventListener, Renderable {
    protected final Component f_96539_; // title
    private final List<GuiEventListener> children = new ArrayList<>();
    protected Minecraft f_96541_; // minecraft
    protected Font f_96547_; // font
    public int f_96543_; // width
    public int f_96544_; // height
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() { // getTitle
        return f_96539_;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) { // init
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.children.clear();
        this.m_7522_(null);
        this.m_7856_();
    }

    protected void m_7856_() {} // init

    public void m_86600_() {} // tick

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
        for (GuiEventListener child : this.children) {
            ((Renderable) child).m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    public void m_280273_(GuiGraphics graphics) {} // renderBackground

    public void m_7379_() { // onClose
        this.f_96541_.m_91152_(null);
    }

    public boolean m_6913_() { // shouldCloseOnEsc
        return true;
    }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget) { // addRenderableWidget
        this.children.add(widget);
        return widget;
    }

    public List<? extends GuiEventListener> m_6702_() { // children
        return this.children;
    }

    public void m_7522_(GuiEventListener listener) { // setFocused
        if (this.focused != null) this.focused.m_93692_(false);
        if (listener != null) listener.m_93692_(true);
        this.focused = listener;
    }

    protected void m_264313_(GuiEventListener listener) { // setInitialFocus
        this.m_7522_(listener);
    }

    public static boolean m_96638_() { // hasShiftDown
        return InputConstants.m_84830_(0L, InputConstants.KEY_LSHIFT) || InputConstants.m_84830_(0L, InputConstants.KEY_RSHIFT);
    }

    public static boolean m_96637_() { // hasControlDown
        return InputConstants.m_84830_(0L, InputConstants.KEY_LCONTROL) || InputConstants.m_84830_(0L, InputConstants.KEY_RCONTROL);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        for (GuiEventListener child : this.children) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                this.m_7522_(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) { // charTyped
        return this.focused != null && this.focused.m_5534_(c, modifiers);
    }

    @Override
    public void m_93692_(boolean focused) {} // setFocused

    @Override
    public boolean m_93696_() { // isFocused
        return false;
    }
}
