/*
 * Syncs a blacksmith power reading, current and max, from server to client, where handle passes
 * both to ClientBlacksmithPower.set on the client dist only.
 */
package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientBlacksmithPower;

public class BlacksmithPowerSyncPacket {
    private final int current;
    private final int max;

    /**
     * Values are stored unchecked; unlike AnvilEnergySyncPacket there is no clamp at zero.
     */
    public BlacksmithPowerSyncPacket(int current, int max) {
        this.current = current;
        this.max = max;
    }

    /**
     * Reads current before max, matching encode; swapping the order on either side would swap the
     * values on the client.
     */
    public BlacksmithPowerSyncPacket(FriendlyByteBuf buf) {
        this.current = buf.m_130242_();
        this.max = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(current);
        buf.m_130130_(max);
    }

    public static void handle(BlacksmithPowerSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientBlacksmithPower.set(msg.current, msg.max)
        ));
        ctx.get().setPacketHandled(true);
    }
}
