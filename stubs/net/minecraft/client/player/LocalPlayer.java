// Stand-in of Minecraft 1.20.1's net.minecraft.client.player.LocalPlayer: the client's own player: connection, permission level, messages shown to it, closing menus.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener f_108617_; // connection
    protected final Minecraft f_108619_; // minecraft
    private int permissionLevel;
    public final List<String> received = new ArrayList<>();

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection) {
        super(level, connection.m_105144_());
        this.f_108619_ = minecraft;
        this.f_108617_ = connection;
    }

    @Override
    protected int m_8088_() { // getPermissionLevel
        return this.permissionLevel;
    }

    public void m_108648_(int level) { // setPermissionLevel
        this.permissionLevel = level;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        this.received.add((actionBar ? "actionbar: " : "chat: ") + message.getString());
    }

    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound: this client hears it
        this.received.add("sound: " + sound);
    }

    @Override
    public void m_6915_() { // closeContainer
        IntegratedServer server = this.f_108619_.m_91092_();
        if (server != null) {
            ServerPlayer serverPlayer = server.m_6846_().m_11259_(this.m_20148_());
            if (serverPlayer != null && serverPlayer.f_36096_.f_38840_ == this.f_36096_.f_38840_) {
                serverPlayer.m_9230_();
            }
        }
        super.m_6915_();
        this.f_108619_.m_91152_(null);
    }
}
