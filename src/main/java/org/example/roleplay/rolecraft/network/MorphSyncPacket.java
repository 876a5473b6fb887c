/*
 * Sends a player's UUID and an entity type id string to clients, which store the id in
 * ClientMorphCache or, for an empty id, clear that player's entry.
 */
package org.example.roleplay.rolecraft.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientMorphCache;

public class MorphSyncPacket {
    private final UUID playerId;
    private final String entityTypeId;

    public MorphSyncPacket(UUID playerId, String entityTypeId) {
        this.playerId     = playerId;
        // Null is turned into an empty string so encode always has a string to write, and the
        // client reads it as a clear.
        this.entityTypeId = entityTypeId == null ? "" : entityTypeId;
    }

    public MorphSyncPacket(FriendlyByteBuf buf) {
        this.playerId     = buf.m_130259_();
        this.entityTypeId = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(playerId);
        buf.m_130070_(entityTypeId);
    }

    public static void handle(MorphSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The body runs only on the client distribution; on a dedicated server, the enqueued work
        // does nothing.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> {
                    if (msg.entityTypeId == null || msg.entityTypeId.isEmpty()) {
                        ClientMorphCache.clear(msg.playerId);
                    } else {
                        ClientMorphCache.set(msg.playerId, msg.entityTypeId);
                    }
                }));
        ctx.get().setPacketHandled(true);
    }
}
