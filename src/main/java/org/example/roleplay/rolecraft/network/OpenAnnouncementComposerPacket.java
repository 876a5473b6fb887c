/*
 * Carries a list of players, each with UUID, name and city name, to the client, where handle
 * passes them to ClientPacketHandlers.openAnnouncementComposer on the client dist only. On the
 * wire this is a count followed by each PlayerEntry in order, and the buffer constructor reads it
 * back the same way.
 */
package org.example.roleplay.rolecraft.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.client.ClientPacketHandlers;

public class OpenAnnouncementComposerPacket {
    private final List<PlayerEntry> players;

    public OpenAnnouncementComposerPacket(List<PlayerEntry> players) {
        this.players = players;
    }

    /**
     * The count read here presizes the list and bounds the loop. A count of 0 yields an empty
     * list.
     */
    public OpenAnnouncementComposerPacket(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        this.players = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            players.add(new PlayerEntry(buf));
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(players.size());
        for (PlayerEntry player : players) {
            player.encode(buf);
        }
    }

    public static void handle(OpenAnnouncementComposerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientPacketHandlers.openAnnouncementComposer(msg.players)
        ));
        ctx.get().setPacketHandled(true);
    }

    public static class PlayerEntry {
        public final UUID uuid;
        public final String name;
        public final String cityName;

        /**
         * A null name or city becomes an empty string, so encode never writes null.
         */
        public PlayerEntry(UUID uuid, String name, String cityName) {
            this.uuid = uuid;
            this.name = name == null ? "" : name;
            this.cityName = cityName == null ? "" : cityName;
        }

        /**
         * Reads the fields in the order encode writes them, and the 64 and 128 limits match those
         * passed in encode.
         */
        public PlayerEntry(FriendlyByteBuf buf) {
            this.uuid = buf.m_130259_();
            this.name = buf.m_130136_(64);
            this.cityName = buf.m_130136_(128);
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130077_(uuid);
            buf.m_130072_(name, 64);
            buf.m_130072_(cityName, 128);
        }
    }
}
