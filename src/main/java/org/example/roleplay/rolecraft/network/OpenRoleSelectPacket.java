package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;

/**
 * Server -> Client: open the RoleSelectScreen (role and full name choice).
 */
public class OpenRoleSelectPacket {

    public OpenRoleSelectPacket() {}

    public static void encode(OpenRoleSelectPacket msg, FriendlyByteBuf buf) {}

    public static OpenRoleSelectPacket decode(FriendlyByteBuf buf) {
        return new OpenRoleSelectPacket();
    }

    public static void handle(OpenRoleSelectPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandlers.openRoleSelect();
        }));
        ctx.get().setPacketHandled(true);
    }
}
