package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;

/**
 * Server -> Client: open the item permission manager (ItemSearchScreen) on a context:
 * type GLOBAL, ROLE, JOB or PLAYER and its id (role, job or player name; may be empty).
 */
public class OpenItemSearchPacket {
    private final String type;
    private final String id;

    public OpenItemSearchPacket(String type, String id) {
        this.type = type == null ? "GLOBAL" : type;
        this.id = id == null ? "" : id;
    }

    public OpenItemSearchPacket(FriendlyByteBuf buf) {
        this.type = buf.m_130136_(32);
        this.id = buf.m_130136_(256);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(type, 32);
        buf.m_130072_(id, 256);
    }

    public static void handle(OpenItemSearchPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandlers.openItemSearch(msg.type, msg.id);
        }));
        ctx.get().setPacketHandled(true);
    }
}
