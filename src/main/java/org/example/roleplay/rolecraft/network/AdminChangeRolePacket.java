package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.role.JobType;
import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.util.LevelingUtil;
import org.example.roleplay.rolecraft.util.ModerationUtil;
import org.example.roleplay.rolecraft.util.PlayerRoleDataUtil;

/**
 * Client -> Server: the admin panel sets a player's role, job and role level (online or offline),
 * op 2 or moderator. A changed level starts at that level's XP.
 */
public class AdminChangeRolePacket {
    private static final int MAX_LEVEL = 50;

    private final String playerName;
    private final String role;
    private final String job;
    private final int level;

    public AdminChangeRolePacket(String playerName, String role, String job, int level) {
        this.playerName = playerName == null ? "" : playerName;
        this.role = role == null ? RoleType.NONE.name() : role;
        this.job = job == null ? JobType.NONE.name() : job;
        this.level = level;
    }

    public AdminChangeRolePacket(FriendlyByteBuf buf) {
        this.playerName = buf.m_130136_(64);
        this.role = buf.m_130136_(64);
        this.job = buf.m_130136_(64);
        this.level = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130072_(playerName, 64);
        buf.m_130072_(role, 64);
        buf.m_130072_(job, 64);
        buf.m_130130_(level);
    }

    public static void handle(AdminChangeRolePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;
            if (!sender.m_20310_(2) && !ModerationUtil.isModerator(sender)) return;

            int level = Math.max(0, Math.min(MAX_LEVEL, msg.level));
            PlayerRoleDataUtil.UpdateResult result = PlayerRoleDataUtil.update(sender.f_8924_, msg.playerName, data -> {
                data.setRole(RoleType.fromString(msg.role));
                data.setJob(JobType.fromString(msg.job));
                if (data.getLevel() != level) {
                    data.setLevel(level);
                    data.setXp(LevelingUtil.totalRequiredForLevel(level));
                }
            });
            if (result == null) {
                sender.m_213846_(Component.m_237110_("rolecraft.moderation.player_not_found", msg.playerName));
                return;
            }

            OpenAdminPanelPacket.broadcastToAdmins(sender);
        });
        ctx.get().setPacketHandled(true);
    }
}
