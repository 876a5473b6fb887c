// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.components.EditBox: a one-line text box (value, max length, cursor, hint, responder, typing when focused).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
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
        if (this.responder != null) {
            this.responder.accept(newValue);
        }
    }

    public void m_94144_(String text) { // setValue
        this.value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        this.cursorPos = this.value.length();
        this.onValueChange(this.value);
    }

    public String m_94155_() { // getValue
        return value;
    }

    public void m_94199_(int length) { // setMaxLength
        this.maxLength = length;
        if (this.value.length() > length) {
            this.value = this.value.substring(0, length);
            this.cursorPos = Math.min(this.cursorPos, length);
            this.onValueChange(this.value);
        }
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

    /** insertText: puts text at the cursor, cut to the max length; characters chat does not allow are dropped. */
    public void m_94164_(String text) {
        StringBuilder allowed = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (isAllowedChatCharacter(c)) allowed.append(c);
        }
        String s = allowed.toString();
        int room = this.maxLength - this.value.length();
        if (room < s.length()) s = s.substring(0, Math.max(0, room));
        this.value = new StringBuilder(this.value).insert(this.cursorPos, s).toString();
        this.cursorPos += s.length();
        this.onValueChange(this.value);
    }

    private static boolean isAllowedChatCharacter(char c) { // SharedConstants.isAllowedChatCharacter
        return c != '\u00a7' && c >= ' ' && c != 127;
    }

    private boolean canConsumeInput() {
        return this.m_94213_() && this.m_93696_();
    }

    @Override
    public boolean m_5534_(char c, int modifiers) { // charTyped
        if (!this.canConsumeInput()) return false;
        if (isAllowedChatCharacter(c)) {
            this.m_94164_(Character.toString(c));
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (!this.canConsumeInput()) return false;
        switch (keyCode) {
            case 259 -> { // backspace
                if (this.cursorPos > 0) {
                    this.value = this.value.substring(0, this.cursorPos - 1) + this.value.substring(this.cursorPos);
                    this.cursorPos--;
                    this.onValueChange(this.value);
                }
                return true;
            }
            case 261 -> { // delete
                if (this.cursorPos < this.value.length()) {
                    this.value = this.value.substring(0, this.cursorPos) + this.value.substring(this.cursorPos + 1);
                    this.onValueChange(this.value);
                }
                return true;
            }
            case 262 -> { this.cursorPos = Math.min(this.value.length(), this.cursorPos + 1); return true; } // right
            case 263 -> { this.cursorPos = Math.max(0, this.cursorPos - 1); return true; } // left
            case 268 -> { this.cursorPos = 0; return true; } // home
            case 269 -> { this.cursorPos = this.value.length(); return true; } // end
            default -> { return false; }
        }
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) { // onClick: the cursor goes to the clicked character
        int chars = (int) ((mouseX - this.m_252754_() - 4) / Font.CHAR_WIDTH);
        this.cursorPos = Math.max(0, Math.min(this.value.length(), chars));
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // renderWidget
        int textX = this.m_252754_() + 4;
        int textY = this.m_252907_() + (this.m_93694_() - 8) / 2;
        if (!this.value.isEmpty()) {
            graphics.m_280488_(this.font, this.font.m_92834_(this.value, this.m_5711_() - 8), textX, textY, 0xE0E0E0);
        } else if (this.hint != null && !this.m_93696_()) {
            graphics.m_280430_(this.font, this.hint, textX, textY, 0xE0E0E0);
        }
    }
}
