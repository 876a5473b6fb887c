/*
 * Sends a chat Component, an int color and a duration in ticks to ClientPlotPreviewOverlay. The
 * text goes out as a string from Component.Serializer, followed by color and duration, and the
 * buffer constructor reads them back in that order. A non-positive duration or blank text makes
 * the client clear the overlay instead of showing it.
 */
package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPlotPreviewOverlay;

public class PlotPreviewOverlayPacket {
    private final Component text;
    private final int color;
    private final int durationTicks;

    /**
     * Null text becomes Component.m_237119_(), so encode always has a component to serialize.
     */
    public PlotPreviewOverlayPacket(Component text, int color, int durationTicks) {
        this.text = text == null ? Component.m_237119_() : text;
        this.color = color;
        this.durationTicks = durationTicks;
    }

    public PlotPreviewOverlayPacket(FriendlyByteBuf buf) {
        // A null parse result falls back to the same replacement, and the Short.MAX_VALUE limit
        // matches encode.
        Component parsed = Component.Serializer.m_130701_(buf.m_130136_(Short.MAX_VALUE));
        this.text = parsed == null ? Component.m_237119_() : parsed;
        this.color = buf.readInt();
        this.durationTicks = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(Component.Serializer.m_130703_(text), Short.MAX_VALUE);
        buf.writeInt(color);
        buf.m_130130_(durationTicks);
    }

    public static void handle(PlotPreviewOverlayPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // For example, durationTicks 0, or text whose getString() is blank, clears the
            // overlay, so a sender can use either to dismiss it.
            if (msg.durationTicks <= 0 || msg.text == null || msg.text.getString().isBlank()) {
                ClientPlotPreviewOverlay.clear();
                return;
            }
            ClientPlotPreviewOverlay.show(msg.text, msg.color, msg.durationTicks);
        }));
        ctx.get().setPacketHandled(true);
    }
}
