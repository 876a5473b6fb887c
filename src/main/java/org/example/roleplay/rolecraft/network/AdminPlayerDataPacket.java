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

/**
 * Server -> Client: the players shown in the admin panel (online players and the player cache).
 */
public class AdminPlayerDataPacket {
    public final List<PlayerDTO> players;

    public AdminPlayerDataPacket(List<PlayerDTO> players) {
        this.players = players == null ? new ArrayList<>() : players;
    }

    public static void encode(AdminPlayerDataPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.players.size());
        for (PlayerDTO p : msg.players) {
            p.encode(buf);
        }
    }

    public static AdminPlayerDataPacket decode(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        List<PlayerDTO> players = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            players.add(new PlayerDTO(buf));
        }
        return new AdminPlayerDataPacket(players);
    }

    public static void handle(AdminPlayerDataPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientPacketHandlers.handleAdminPlayerData(msg.players);
        }));
        ctx.get().setPacketHandled(true);
    }

    public static class PlayerDTO {
        public final UUID uuid;
        public final String name;
        public final String fullName;
        public final boolean online;
        public final String role;
        public final String job;
        public final int level;
        public final int xp;
        public final boolean frozen;
        public final boolean antiTroll;
        public final boolean isOp;
        public final boolean isModerator;
        public final String cityName;
        public final List<String> cityMembers;
        public final List<PlotDTO> plots;
        public final long lastSeen;

        public PlayerDTO(UUID uuid, String name, String fullName, boolean online, String role, String job,
                         int level, int xp, boolean frozen, boolean antiTroll, boolean isOp, boolean isModerator,
                         String cityName, List<String> cityMembers, List<PlotDTO> plots, long lastSeen) {
            this.uuid = uuid;
            this.name = name == null ? "" : name;
            this.fullName = fullName == null ? "" : fullName;
            this.online = online;
            this.role = role == null ? "NONE" : role;
            this.job = job == null ? "NONE" : job;
            this.level = level;
            this.xp = xp;
            this.frozen = frozen;
            this.antiTroll = antiTroll;
            this.isOp = isOp;
            this.isModerator = isModerator;
            this.cityName = cityName == null ? "" : cityName;
            this.cityMembers = cityMembers == null ? new ArrayList<>() : cityMembers;
            this.plots = plots == null ? new ArrayList<>() : plots;
            this.lastSeen = lastSeen;
        }

        public PlayerDTO(FriendlyByteBuf buf) {
            this.uuid = buf.m_130259_();
            this.name = buf.m_130277_();
            this.fullName = buf.m_130277_();
            this.online = buf.readBoolean();
            this.role = buf.m_130277_();
            this.job = buf.m_130277_();
            this.level = buf.m_130242_();
            this.xp = buf.m_130242_();
            this.frozen = buf.readBoolean();
            this.antiTroll = buf.readBoolean();
            this.isOp = buf.readBoolean();
            this.isModerator = buf.readBoolean();
            this.cityName = buf.m_130277_();
            int memberCount = buf.m_130242_();
            this.cityMembers = new ArrayList<>(memberCount);
            for (int i = 0; i < memberCount; i++) {
                this.cityMembers.add(buf.m_130277_());
            }
            int plotCount = buf.m_130242_();
            this.plots = new ArrayList<>(plotCount);
            for (int i = 0; i < plotCount; i++) {
                this.plots.add(new PlotDTO(buf));
            }
            this.lastSeen = buf.readLong();
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130077_(uuid);
            buf.m_130070_(name);
            buf.m_130070_(fullName);
            buf.writeBoolean(online);
            buf.m_130070_(role);
            buf.m_130070_(job);
            buf.m_130130_(level);
            buf.m_130130_(xp);
            buf.writeBoolean(frozen);
            buf.writeBoolean(antiTroll);
            buf.writeBoolean(isOp);
            buf.writeBoolean(isModerator);
            buf.m_130070_(cityName);
            buf.m_130130_(cityMembers.size());
            for (String member : cityMembers) {
                buf.m_130070_(member == null ? "" : member);
            }
            buf.m_130130_(plots.size());
            for (PlotDTO plot : plots) {
                plot.encode(buf);
            }
            buf.writeLong(lastSeen);
        }
    }

    public static class PlotDTO {
        public final String label;
        public final String coords;

        public PlotDTO(String label, String coords) {
            this.label = label == null ? "" : label;
            this.coords = coords == null ? "" : coords;
        }

        public PlotDTO(FriendlyByteBuf buf) {
            this.label = buf.m_130277_();
            this.coords = buf.m_130277_();
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130070_(label);
            buf.m_130070_(coords);
        }
    }
}
