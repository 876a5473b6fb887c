/*
 * Sends one string key to the client, whose handle clears the outline stored under that key in
 * ClientOutlineRenderer. encode and decode write and read only that string.
 */
package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientOutlineRenderer;

/**
 * Tells the client to clear a previously drawn outline.
 */
public class OutlineClearPacket {

    public final String key;

    public OutlineClearPacket(String key) {
        this.key = key;
    }

    public static void encode(OutlineClearPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.key);
    }

    public static OutlineClearPacket decode(FriendlyByteBuf buf) {
        return new OutlineClearPacket(buf.m_130277_());
    }

    /**
     * The work runs only on the client dist; elsewhere the queued task does nothing.
     */
    public static void handle(OutlineClearPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientOutlineRenderer.clearOutline(msg.key);
        }));
        ctx.get().setPacketHandled(true);
    }
}
