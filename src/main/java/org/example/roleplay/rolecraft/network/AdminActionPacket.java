package org.example.roleplay.rolecraft.network;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.example.roleplay.rolecraft.config.PermissionConfig;

/**
 * Client -> Server: an ItemSearchScreen action on the item permissions (op 2).
 * REQUEST: answer with the context's lists (AdminSyncPacket). RELOAD_CONFIG: re-read permissions.json.
 * SET_USE_ALLOW|DENY|INHERIT, SET_CRAFT_ALLOW|DENY|INHERIT: set one item's state in the context.
 * type: GLOBAL, ROLES, JOBS or PLAYERS; id: GLOBAL, the role, the job or the player name.
 */
public class AdminActionPacket {
    public final String action;
    public final String type;
    public final String id;
    public final String item;

    public AdminActionPacket(String action, String type, String id, String item) {
        this.action = action == null ? "" : action;
        this.type = type == null ? "" : type;
        this.id = id == null ? "" : id;
        this.item = item == null ? "" : item;
    }

    public static void encode(AdminActionPacket msg, FriendlyByteBuf buf) {
        buf.m_130072_(msg.action, 64);
        buf.m_130072_(msg.type, 64);
        buf.m_130072_(msg.id, 256);
        buf.m_130072_(msg.item, 256);
    }

    public static AdminActionPacket decode(FriendlyByteBuf buf) {
        return new AdminActionPacket(buf.m_130136_(64), buf.m_130136_(64), buf.m_130136_(256), buf.m_130136_(256));
    }

    public static void handle(AdminActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null || !sender.m_20310_(2)) return;

            String action = msg.action.toUpperCase(Locale.ROOT);
            String type = msg.type.toUpperCase(Locale.ROOT);
            PermissionConfig cfg = PermissionConfig.get();

            if ("RELOAD_CONFIG".equals(action)) {
                cfg.load();
                return;
            }

            if ("REQUEST".equals(action)) {
                sendSync(sender, type, msg.id);
                return;
            }

            boolean isCraft;
            String state;
            if (action.startsWith("SET_USE_")) {
                isCraft = false;
                state = action.substring("SET_USE_".length());
            } else if (action.startsWith("SET_CRAFT_")) {
                isCraft = true;
                state = action.substring("SET_CRAFT_".length());
            } else {
                return;
            }
            if (msg.item.isBlank()) return;

            cfg.setPermission(type, msg.id, msg.item, isCraft, state);
            sendSync(sender, type, msg.id);
        });
        ctx.get().setPacketHandled(true);
    }

    private static void sendSync(ServerPlayer sender, String type, String id) {
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), AdminSyncPacket.of(type, id));
    }
}
