package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;

/**
 * Server -> Client: open the LevelInfoScreen (level, XP, perks).
 */
public class OpenLevelInfoPacket {

    public OpenLevelInfoPacket() {}

    public static void encode(OpenLevelInfoPacket msg, FriendlyByteBuf buf) {}

    public static OpenLevelInfoPacket decode(FriendlyByteBuf buf) {
        return new OpenLevelInfoPacket();
    }

    public static void handle(OpenLevelInfoPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandlers.openLevelInfo();
        }));
        ctx.get().setPacketHandled(true);
    }
}
