/*
 * Sends one edit of a role's stat from client to server, where handle applies it to
 * PermissionConfig on the main thread. The type field picks between the XP table and the modifier
 * table.
 */
package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.config.PermissionConfig;

/**
 * Client -> Server: update one stat value.
 */
public class AdminUpdateStatPacket {
    private final String role;
    private final Type type;
    private final String key;
    private final double value;

    public enum Type { XP, MODIFIER }

    public AdminUpdateStatPacket(String role, Type type, String key, double value) {
        this.role = role;
        this.type = type;
        this.key = key;
        this.value = value;
    }

    /**
     * Fields are read in the order encode writes them: role, type enum, key, value.
     */
    public AdminUpdateStatPacket(FriendlyByteBuf buf) {
        this.role = buf.m_130277_();
        this.type = buf.m_130066_(Type.class);
        this.key = buf.m_130277_();
        this.value = buf.readDouble();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(role);
        buf.m_130068_(type);
        buf.m_130070_(key);
        buf.writeDouble(value);
    }

    public static void handle(AdminUpdateStatPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            var sender = ctx.get().getSender();
            // The change is applied only when the sender passes m_20310_(2); otherwise the packet
            // has no effect.
            if (sender.m_20310_(2)) {
                PermissionConfig cfg = PermissionConfig.get();
                // XP stats are stored as int, so the double is truncated toward zero, e.g. 12.9
                // becomes 12 and -3.7 becomes -3.
                if (msg.type == Type.XP) cfg.setRoleXpStat(msg.role, msg.key, (int) msg.value);
                else cfg.setRoleModifier(msg.role, msg.key, msg.value);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
