// Stand-in of Minecraft 1.20.1's net.minecraft.server.network.ServerGamePacketListenerImpl: a player's play connection (Connection identity, disconnect, connection tick).
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final Connection f_9742_; // connection
    public ServerPlayer f_9743_; // player
    private final MinecraftServer f_9745_; // server
    private boolean disconnected;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.f_9745_ = server;
        this.f_9742_ = connection;
        this.f_9743_ = player;
        player.f_8906_ = this;
    }

    public void m_9942_(Component reason) { // disconnect
        if (disconnected) return;
        disconnected = true;
        f_9743_.received.add("disconnected: " + reason.getString());
        ServerPlayer player = f_9743_; // the closed connection is handled by a later server task, not in the middle of a tick
        f_9745_.m_6937_(() -> { if (f_9745_.m_6846_().m_11314_().contains(player)) f_9745_.m_6846_().m_11286_(player); });
    }

    public void m_9933_() { // tick
        if (!disconnected) f_9743_.m_9240_();
    }
}
