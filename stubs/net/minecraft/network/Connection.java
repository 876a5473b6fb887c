// Stand-in of Minecraft 1.20.1's net.minecraft.network.Connection: the identity of one player's connection (ServerGamePacketListenerImpl.f_9742_); SimpleChannel.sendTo finds its player by it.
package net.minecraft.network;

public class Connection {
    public Connection() {}
}
