package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;

/**
 * Server -> Client: open the HudConfigScreen.
 */
public class OpenHudConfigPacket {

    public OpenHudConfigPacket() {}

    public static void encode(OpenHudConfigPacket msg, FriendlyByteBuf buf) {}

    public static OpenHudConfigPacket decode(FriendlyByteBuf buf) {
        return new OpenHudConfigPacket();
    }

    public static void handle(OpenHudConfigPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandlers.openHudConfig();
        }));
        ctx.get().setPacketHandled(true);
    }
}
