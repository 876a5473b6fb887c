package org.example.roleplay.rolecraft.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server: one chunk of the PNG the target's client captured for a screenshot request
 * (client-to-server packets carry at most 32767 bytes). total 0: the capture failed.
 */
public class UploadPlayerScreenshotPacket {
    public static final int MAX_CHUNK_BYTES = 30_000;

    private final UUID requestId;
    private final int index;
    private final int total;
    private final byte[] data;

    public UploadPlayerScreenshotPacket(UUID requestId, int index, int total, byte[] data) {
        this.requestId = requestId;
        this.index = index;
        this.total = total;
        this.data = data == null ? new byte[0] : data;
    }

    public UploadPlayerScreenshotPacket(FriendlyByteBuf buf) {
        this.requestId = buf.m_130259_();
        this.index = buf.m_130242_();
        this.total = buf.m_130242_();
        this.data = buf.m_130101_(MAX_CHUNK_BYTES);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(requestId);
        buf.m_130130_(index);
        buf.m_130130_(total);
        buf.m_130087_(data);
    }

    public static void handle(UploadPlayerScreenshotPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;
            CapturePlayerScreenshotPacket.acceptUpload(sender, msg.requestId, msg.index, msg.total, msg.data);
        });
        ctx.get().setPacketHandled(true);
    }
}
