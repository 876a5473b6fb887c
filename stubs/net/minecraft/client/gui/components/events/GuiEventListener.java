// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.components.events.GuiEventListener: mouse/char input and focus, all declining by default.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; } // mouseClicked
    default boolean m_6348_(double mouseX, double mouseY, int button) { return false; } // mouseReleased
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; } // mouseDragged
    default boolean m_6050_(double mouseX, double mouseY, double delta) { return false; } // mouseScrolled
    default boolean m_5534_(char c, int modifiers) { return false; } // charTyped
    default boolean m_5953_(double mouseX, double mouseY) { return false; } // isMouseOver

    void m_93692_(boolean focused); // setFocused
    boolean m_93696_(); // isFocused
}
