package org.example.roleplay.rolecraft.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

public final class UIUtil {
    private static final int BAR_CELLS = 10;

    private UIUtil() {}

    /** Shows the message in the player's action bar (above the hotbar). */
    public static void actionBar(ServerPlayer sp, Component message) {
        sp.m_5661_(message, true); // displayClientMessage(actionBar = true)
    }

    /** One line: "Label Name [■■■■■□□□□□] 50%". */
    public static Component prettyProgress(Component label, Component name, int pct) {
        int p = Math.max(0, Math.min(100, pct));
        int filled = p * BAR_CELLS / 100;
        MutableComponent line = Component.m_237119_().m_7220_(label).m_130946_(" ").m_7220_(name).m_130946_(" [");
        line.m_7220_(Component.m_237113_("■".repeat(filled)).m_130940_(ChatFormatting.GREEN));
        line.m_7220_(Component.m_237113_("□".repeat(BAR_CELLS - filled)).m_130940_(ChatFormatting.GRAY));
        return line.m_130946_("] " + p + "%");
    }
}
