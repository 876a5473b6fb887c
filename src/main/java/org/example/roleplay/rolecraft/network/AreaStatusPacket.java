/*
 * Tells the client whether the player is in a claimed area. handle writes the flag into
 * ClientAreaState.IN_CLAIMED on the main thread, on the client dist only.
 */
package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientAreaState;

public class AreaStatusPacket {
    public final boolean inClaimed;

    public AreaStatusPacket(boolean inClaimed) {
        this.inClaimed = inClaimed;
    }

    /**
     * Encode and decode are static here, unlike the instance encode of the other packets, and both
     * move the single boolean.
     */
    public static void encode(AreaStatusPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.inClaimed);
    }

    public static AreaStatusPacket decode(FriendlyByteBuf buf) {
        return new AreaStatusPacket(buf.readBoolean());
    }

    public static void handle(AreaStatusPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        ClientAreaState.IN_CLAIMED = msg.inClaimed
                )
        );
        ctx.get().setPacketHandled(true);
    }
}
