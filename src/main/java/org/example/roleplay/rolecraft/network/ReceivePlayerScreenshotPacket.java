package org.example.roleplay.rolecraft.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;

/**
 * Server -> Client: one chunk of the screenshot an admin asked for; the admin's client saves the
 * PNG under screenshots/ once the last chunk is in.
 */
public class ReceivePlayerScreenshotPacket {
    private final UUID requestId;
    private final String targetName;
    private final int index;
    private final int total;
    private final byte[] data;

    public ReceivePlayerScreenshotPacket(UUID requestId, String targetName, int index, int total, byte[] data) {
        this.requestId = requestId;
        this.targetName = targetName == null ? "" : targetName;
        this.index = index;
        this.total = total;
        this.data = data == null ? new byte[0] : data;
    }

    public ReceivePlayerScreenshotPacket(FriendlyByteBuf buf) {
        this.requestId = buf.m_130259_();
        this.targetName = buf.m_130136_(64);
        this.index = buf.m_130242_();
        this.total = buf.m_130242_();
        this.data = buf.m_130101_(UploadPlayerScreenshotPacket.MAX_CHUNK_BYTES);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(requestId);
        buf.m_130072_(targetName, 64);
        buf.m_130130_(index);
        buf.m_130130_(total);
        buf.m_130087_(data);
    }

    public static void handle(ReceivePlayerScreenshotPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandlers.receiveScreenshotChunk(msg.requestId, msg.targetName, msg.index, msg.total, msg.data);
        }));
        ctx.get().setPacketHandled(true);
    }
}
