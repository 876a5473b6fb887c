package org.example.roleplay.rolecraft.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientOutlineRenderer;

/**
 * Tells the client to draw an outline (columns from fromY to toY at the given positions) under a key.
 */
public class OutlineShowPacket {

    public final String key;
    public final List<BlockPos> positions;
    public final int fromY;
    public final int toY;
    public final int color;

    public OutlineShowPacket(String key, List<BlockPos> positions, int fromY, int toY, int color) {
        this.key = key;
        this.positions = positions;
        this.fromY = fromY;
        this.toY = toY;
        this.color = color;
    }

    public static void encode(OutlineShowPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.key);
        buf.m_130130_(msg.positions.size());
        for (BlockPos pos : msg.positions) {
            buf.m_130064_(pos);
        }
        buf.writeInt(msg.fromY);
        buf.writeInt(msg.toY);
        buf.writeInt(msg.color);
    }

    public static OutlineShowPacket decode(FriendlyByteBuf buf) {
        String key = buf.m_130277_();
        int size = buf.m_130242_();
        List<BlockPos> positions = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            positions.add(buf.m_130135_());
        }
        return new OutlineShowPacket(key, positions, buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(OutlineShowPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientOutlineRenderer.showOutline(msg.key, msg.positions, msg.fromY, msg.toY, msg.color);
        }));
        ctx.get().setPacketHandled(true);
    }
}
