// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.ComponentUtils: component helpers (a Brigadier message as a component).
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public final class ComponentUtils {
    private ComponentUtils() {
    }

    public static Component m_130729_(Message message) { // fromMessage
        return message instanceof Component c ? c : Component.m_237113_(message.getString());
    }
}
