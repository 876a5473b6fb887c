/*
 * Tells the client to show an anti-troll overlay built from a key, an argument string and a
 * duration in ticks. handle queues the call to ClientAntiTrollOverlay.show and runs it only on the
 * client dist.
 */
package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientAntiTrollOverlay;

public class AntiTrollOverlayPacket {
    private final String key;
    private final String arg;
    private final int durationTicks;

    public AntiTrollOverlayPacket(String key, String arg, int durationTicks) {
        this.key = key;
        this.arg = arg;
        this.durationTicks = durationTicks;
    }

    /**
     * Decoding mirrors encode: two strings, then the duration through m_130242_, the reader that
     * pairs with encode's m_130130_.
     */
    public AntiTrollOverlayPacket(FriendlyByteBuf buf) {
        this.key = buf.m_130277_();
        this.arg = buf.m_130277_();
        this.durationTicks = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(key);
        buf.m_130070_(arg);
        buf.m_130130_(durationTicks);
    }

    public static void handle(AntiTrollOverlayPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        ClientAntiTrollOverlay.show(msg.key, msg.arg, msg.durationTicks))
        );
        ctx.get().setPacketHandled(true);
    }
}
