// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.CommonComponents: shared constant components.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component f_237098_ = Component.m_237119_(); // EMPTY
    public static final Component f_238772_ = Component.m_237113_("..."); // ELLIPSIS

    private CommonComponents() {
    }
}
