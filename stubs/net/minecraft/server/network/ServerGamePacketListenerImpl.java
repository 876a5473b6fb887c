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

    /** Kicks the player: it is shown the reason ("disconnected: ..."), then it leaves the server. */
    public void m_9942_(Component reason) { // disconnect
        if (disconnected) return;
        disconnected = true;
        f_9743_.received.add("disconnected: " + reason.getString());
        m_7026_(reason);
    }

    public void m_7026_(Component reason) { // onDisconnect
        disconnected = true;
        if (f_9745_.m_6846_().m_11314_().contains(f_9743_)) f_9745_.m_6846_().m_11286_(f_9743_);
    }

    /** The connection's tick: the player's own tick (doTick). */
    public void m_9933_() { // tick
        if (!disconnected) f_9743_.m_9240_();
    }

    public void m_9774_(double x, double y, double z, float yRot, float xRot) { // teleport
        f_9743_.m_7678_(x, y, z, yRot, xRot);
    }
}
