/*
 * Carries an anvil energy value to the client, where handle stores it in ClientAnvilEnergyOverlay
 * on the main thread.
 */
package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientAnvilEnergyOverlay;

public class AnvilEnergySyncPacket {
    private final int energy;

    public AnvilEnergySyncPacket(int energy) {
        // Negative input is clamped to 0, so -5 is stored as 0. decode builds through this
        // constructor, so received values get the same clamp.
        this.energy = Math.max(0, energy);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(energy);
    }

    public static AnvilEnergySyncPacket decode(FriendlyByteBuf buf) {
        return new AnvilEnergySyncPacket(buf.m_130242_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                ClientAnvilEnergyOverlay.setEnergy(this.energy));
        ctx.get().setPacketHandled(true);
    }
}
