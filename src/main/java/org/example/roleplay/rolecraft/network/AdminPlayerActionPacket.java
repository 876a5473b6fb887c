package org.example.roleplay.rolecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.util.ModerationUtil;
import org.example.roleplay.rolecraft.util.PlayerRoleDataUtil;

/**
 * Client -> Server: an admin panel action on one player (online or offline), op 2 or moderator:
 * freeze / unfreeze, anti-troll on (permanent), for a time (durationMillis) or off.
 */
public class AdminPlayerActionPacket {
    public enum Action { FREEZE, UNFREEZE, ANTI_TROLL_ON, ANTI_TROLL_TIMED, ANTI_TROLL_OFF }

    private final String playerName;
    private final Action action;
    private final long durationMillis;

    public AdminPlayerActionPacket(String playerName, Action action) {
        this(playerName, action, 0L);
    }

    public AdminPlayerActionPacket(String playerName, Action action, long durationMillis) {
        this.playerName = playerName == null ? "" : playerName;
        this.action = action;
        this.durationMillis = durationMillis;
    }

    public AdminPlayerActionPacket(FriendlyByteBuf buf) {
        this.playerName = buf.m_130136_(64);
        this.action = buf.m_130066_(Action.class);
        this.durationMillis = buf.readLong();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(playerName, 64);
        buf.m_130068_(action);
        buf.writeLong(durationMillis);
    }

    public static void handle(AdminPlayerActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;
            if (!sender.m_20310_(2) && !ModerationUtil.isModerator(sender)) return;

            PlayerRoleDataUtil.ResolvedPlayer target = PlayerRoleDataUtil.resolve(sender.f_8924_, msg.playerName);
            if (target == null) {
                sender.m_213846_(Component.m_237110_("rolecraft.moderation.player_not_found", msg.playerName));
                return;
            }

            // Freeze and anti-troll are kept by player name
            String name = target.name();
            PermissionConfig cfg = PermissionConfig.get();
            switch (msg.action) {
                case FREEZE -> cfg.addFreeze(name);
                case UNFREEZE -> cfg.removeFreeze(name);
                case ANTI_TROLL_ON -> cfg.setAntiTroll(name, true);
                case ANTI_TROLL_TIMED -> cfg.setTimedAntiTroll(name, System.currentTimeMillis() + Math.max(0L, msg.durationMillis));
                case ANTI_TROLL_OFF -> cfg.setAntiTroll(name, false);
            }

            OpenAdminPanelPacket.broadcastToAdmins(sender);
        });
        ctx.get().setPacketHandled(true);
    }
}
