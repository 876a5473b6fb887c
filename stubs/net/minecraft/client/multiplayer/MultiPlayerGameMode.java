// Stand-in of Minecraft 1.20.1's net.minecraft.client.multiplayer.MultiPlayerGameMode: menu clicks the client sends, delivered in-process to the local player's menu on the integrated server.
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The server's player for the local client (same UUID), or null without an integrated server. */
    @Nullable
    private ServerPlayer serverPlayer() {
        IntegratedServer server = minecraft.m_91092_();
        if (server == null || minecraft.f_91074_ == null) return null;
        return server.m_6846_().m_11259_(minecraft.f_91074_.m_20148_());
    }

    /** handleInventoryButtonClick: the server runs clickMenuButton on that player's open menu (as for ServerboundContainerButtonClickPacket). */
    public void m_105208_(int containerId, int buttonId) {
        ServerPlayer player = serverPlayer();
        if (player == null) return;
        AbstractContainerMenu menu = player.f_36096_;
        if (menu.f_38840_ == containerId && menu.m_6875_(player)) {
            if (menu.m_6366_(player, buttonId)) {
                menu.m_38946_();
            }
        }
    }

    /** handleInventoryMouseClick: the server runs the slot click on that player's open menu (as for ServerboundContainerClickPacket). */
    public void m_171799_(int containerId, int slotId, int button, ClickType type, Player clientPlayer) {
        ServerPlayer player = serverPlayer();
        if (player == null) return;
        AbstractContainerMenu menu = player.f_36096_;
        if (menu.f_38840_ == containerId && menu.m_6875_(player)) {
            menu.m_150399_(slotId, button, type, player);
            menu.m_38946_();
        }
    }
}
