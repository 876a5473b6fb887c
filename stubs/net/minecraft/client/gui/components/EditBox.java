// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.components.EditBox: a one-line text box (value, max length, hint, responder, typing at the end when focused).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94151_(Consumer<String> responder) { // setResponder
        this.responder = responder;
    }

    private void onValueChange(String newValue) {
        if (this.responder != null) this.responder.accept(newValue);
    }

    public void m_94144_(String text) { // setValue
        this.value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        this.onValueChange(this.value);
    }

    public String m_94155_() { // getValue
        return value;
    }

    public void m_94199_(int length) { // setMaxLength
        this.maxLength = length;
    }

    public void m_257771_(Component hint) { // setHint
        this.hint = hint;
    }

    public boolean m_94213_() { // isVisible
        return this.f_93624_;
    }

    public void m_94194_(boolean visible) { // setVisible
        this.f_93624_ = visible;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) { // charTyped
        if (!this.m_94213_() || !this.m_93696_() || c < ' ' || c == 127 || c == '\u00a7') return false;
        if (this.value.length() < this.maxLength) this.value += c;
        this.onValueChange(this.value);
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // renderWidget
        int textX = this.m_252754_() + 4;
        int textY = this.m_252907_() + (this.m_93694_() - 8) / 2;
        if (!this.value.isEmpty()) {
            graphics.m_280056_(this.font, this.font.m_92834_(this.value, this.m_5711_() - 8), textX, textY, 0xE0E0E0, true);
        } else if (this.hint != null && !this.m_93696_()) {
            graphics.m_280430_(this.font, this.hint, textX, textY, 0xE0E0E0);
        }
    }
}
