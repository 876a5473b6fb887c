/*
 * Carries one role's XP values and modifier values from server to client. handle queues the work
 * and passes the decoded packet to ClientPacketHandlers.handleAdminSyncStats, on the client dist
 * only. The buffer layout is the role string, then an int count followed by key/int pairs, then an
 * int count followed by key/double pairs. encode and the buffer constructor must keep that order.
 */
package org.example.roleplay.rolecraft.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;

/**
 * Server -> Client: sync the current admin config view.
 */
public class AdminSyncStatsPacket {
    private final String role;
    private final Map<String, Integer> xpValues;
    private final Map<String, Double> modifiers;

    /**
     * The maps are stored as given, so the getters hand back those same map objects.
     */
    public AdminSyncStatsPacket(String role, Map<String, Integer> xpValues, Map<String, Double> modifiers) {
        this.role = role;
        this.xpValues = xpValues;
        this.modifiers = modifiers;
    }

    public AdminSyncStatsPacket(FriendlyByteBuf buf) {
        this.role = buf.m_130277_();
        this.xpValues = new HashMap<>();
        int xpSize = buf.readInt();
        for (int i = 0; i < xpSize; i++) this.xpValues.put(buf.m_130277_(), buf.readInt());
        this.modifiers = new HashMap<>();
        int modSize = buf.readInt();
        for (int i = 0; i < modSize; i++) this.modifiers.put(buf.m_130277_(), buf.readDouble());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(role);
        buf.writeInt(xpValues.size());
        // Each entry is written as key then value, so one entry such as mining=5 makes this
        // section int 1, the key, then int 5.
        xpValues.forEach((k, v) -> { buf.m_130070_(k); buf.writeInt(v); });
        buf.writeInt(modifiers.size());
        modifiers.forEach((k, v) -> { buf.m_130070_(k); buf.writeDouble(v); });
    }

    public String getRole() { return role; }
    public Map<String, Integer> getXpValues() { return xpValues; }
    public Map<String, Double> getModifiers() { return modifiers; }

    public static void handle(AdminSyncStatsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> ClientPacketHandlers.handleAdminSyncStats(msg)));
        ctx.get().setPacketHandled(true);
    }
}
