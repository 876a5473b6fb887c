package org.example.roleplay.rolecraft.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;

/**
 * Server -> Client: whether a player is vanished; self when that player is the receiving one.
 */
public class VanishSyncPacket {
    private final UUID playerId;
    private final boolean vanished;
    private final boolean self;

    public VanishSyncPacket(UUID playerId, boolean vanished, boolean self) {
        this.playerId = playerId;
        this.vanished = vanished;
        this.self = self;
    }

    public VanishSyncPacket(FriendlyByteBuf buf) {
        this.playerId = buf.m_130259_();
        this.vanished = buf.readBoolean();
        this.self = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(playerId);
        buf.writeBoolean(vanished);
        buf.writeBoolean(self);
    }

    public static void handle(VanishSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandlers.handleVanishSync(msg.playerId, msg.vanished, msg.self);
        }));
        ctx.get().setPacketHandled(true);
    }
}
