/*
 * Mirrors OwnedBlockPlacedPacket for removal. It reports a dimension and position to
 * ClientPacketHandlers.handleOwnedBlockRemoved on the client, with the same wire order of location
 * then position.
 */
package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;

public class OwnedBlockRemovedPacket {
    public final ResourceLocation dim;
    public final BlockPos pos;

    /**
     * Stores the key's m_135782_() location, matching the ResourceLocation constructor, and both
     * keep pos.m_7949_() instead of the given pos.
     */
    public OwnedBlockRemovedPacket(ResourceKey<Level> dim, BlockPos pos) {
        this.dim = dim.m_135782_();
        this.pos = pos.m_7949_();
    }

    public OwnedBlockRemovedPacket(ResourceLocation dim, BlockPos pos) {
        this.dim = dim;
        this.pos = pos.m_7949_();
    }

    public static void encode(OwnedBlockRemovedPacket msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.dim);
        buf.m_130064_(msg.pos);
    }

    public static OwnedBlockRemovedPacket decode(FriendlyByteBuf buf) {
        return new OwnedBlockRemovedPacket(buf.m_130281_(), buf.m_130135_());
    }

    /**
     * Runs only on the client dist; a server-side context queues a task that does nothing.
     */
    public static void handle(OwnedBlockRemovedPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandlers.handleOwnedBlockRemoved(msg.dim, msg.pos);
        }));
        ctx.get().setPacketHandled(true);
    }
}
