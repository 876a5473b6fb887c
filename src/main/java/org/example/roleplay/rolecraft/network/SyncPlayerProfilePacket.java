package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;

/**
 * Server -> Client: the player's full name, whether the private player list is on, and whether
 * the player may see the full list (op 2 or moderator).
 */
public class SyncPlayerProfilePacket {
    public final String fullName;
    public final boolean privatePlayerList;
    public final boolean adminAccess;

    public SyncPlayerProfilePacket(String fullName, boolean privatePlayerList, boolean adminAccess) {
        this.fullName = fullName == null ? "" : fullName;
        this.privatePlayerList = privatePlayerList;
        this.adminAccess = adminAccess;
    }

    public static void encode(SyncPlayerProfilePacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.fullName);
        buf.writeBoolean(msg.privatePlayerList);
        buf.writeBoolean(msg.adminAccess);
    }

    public static SyncPlayerProfilePacket decode(FriendlyByteBuf buf) {
        return new SyncPlayerProfilePacket(buf.m_130277_(), buf.readBoolean(), buf.readBoolean());
    }

    public static void handle(SyncPlayerProfilePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandlers.handleSyncProfile(msg.fullName, msg.privatePlayerList, msg.adminAccess);
        }));
        ctx.get().setPacketHandled(true);
    }
}
