// Stand-in of Minecraft 1.20.1's net.minecraft.client.multiplayer.MultiPlayerGameMode: menu clicks the client sends, delivered in-process to the local player's menu on the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private ServerPlayer player(int containerId) {
        IntegratedServer server = minecraft.m_91092_();
        ServerPlayer p = server == null ? null : server.m_6846_().m_11259_(minecraft.f_91074_.m_20148_());
        return p != null && p.f_36096_.f_38840_ == containerId && p.f_36096_.m_6875_(p) ? p : null;
    }

    public void m_105208_(int containerId, int buttonId) { // handleInventoryButtonClick
        ServerPlayer p = player(containerId);
        if (p != null && p.f_36096_.m_6366_(p, buttonId)) p.f_36096_.m_38946_();
    }

    public void m_171799_(int containerId, int slotId, int button, ClickType type, Player clientPlayer) { // handleInventoryMouseClick
        ServerPlayer p = player(containerId);
        if (p == null) return;
        p.f_36096_.m_150399_(slotId, button, type, p);
        p.f_36096_.m_38946_();
    }
}
