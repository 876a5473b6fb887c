/*
 * Carries a chosen role name and full name from the client and applies them to the sending
 * player's role data on the server. The handler queues its work, resolves the role, normalizes the
 * name and decides whether the change is allowed. A change is allowed on a first pick (stored role
 * NONE, chosen role not NONE) or by consuming a grant from ModCommands.ROLE_SELECT_ALLOWED. On
 * success it writes the capability, updates the PermissionConfig cache and reselect flag,
 * refreshes every tab-list name, sends SyncRolePacket and SyncPlayerProfilePacket to the client
 * and notifies admins.
 */
package org.example.roleplay.rolecraft.network;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.commands.ModCommands;
import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.role.RoleType;
import org.example.roleplay.rolecraft.util.PlayerIdentityUtil;

public class SetRolePacket {

    private final String role;
    private final String fullName;

    /**
     * Stores the enum constant's name, so the wire format is always a plain string that
     * RoleType.fromString resolves on the server.
     */
    public SetRolePacket(RoleType role, String fullName) {
        this.role = role.name();
        this.fullName = fullName == null ? "" : fullName;
    }

    public SetRolePacket(String role, String fullName) {
        this.role = role;
        this.fullName = fullName == null ? "" : fullName;
    }

    /**
     * Writes role before fullName; decode must read them in this same order.
     */
    public static void encode(SetRolePacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.role);
        buf.m_130070_(msg.fullName);
    }

    public static SetRolePacket decode(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the first string read becomes
        // role and the second fullName, matching encode.
        return new SetRolePacket(buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(SetRolePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {

            ServerPlayer sp = ctx.get().getSender();
            // A null sender means no server player is attached, so nothing is changed.
            if (sp == null) return;

            RoleType chosen = RoleType.fromString(msg.role);
            String normalizedFullName = PlayerIdentityUtil.normalizeFullName(msg.fullName);

            PlayerRoleProvider.get(sp).ifPresent(data -> {
                // Pozwól ustawić pierwszy raz (z NONE) albo po zgodzie z komendy
                boolean allow = false;

                if (data.getRole() == RoleType.NONE && chosen != RoleType.NONE) {
                    allow = true;
                } else if (ModCommands.ROLE_SELECT_ALLOWED.remove(sp.m_20148_())) {
                    allow = true;
                }

                if (allow) {
                    // A name needs at least two words after normalization. For example, "Anna"
                    // fails here and no data is written.
                    if (!PlayerIdentityUtil.isValidFullName(normalizedFullName)) {
                        sp.m_213846_(Component.m_237115_("rolecraft.role_select.name_error"));
                        return;
                    }

                    data.setRole(chosen);
                    data.setFullName(normalizedFullName);
                    // Clamps any negative stored XP or level to 0 before the values are copied
                    // into the cache and sync packets.
                    if (data.getRoleXp() < 0) data.setRoleXp(0);
                    if (data.getRoleLevel() < 0) data.setRoleLevel(0);
                    // One timestamp is taken and passed to the cache alongside the new identity.
                    long now = System.currentTimeMillis();
                    PermissionConfig.get().updatePlayerCache(
                            sp.m_20148_(),
                            sp.m_36316_().getName(),
                            normalizedFullName,
                            data.getRole().name(),
                            data.getJob().name(),
                            data.getRoleLevel(),
                            data.getRoleXp(),
                            now
                    );
                    PermissionConfig.get().markIdentityReselectCompleted(sp.m_20148_());
                    // Every online player's tab-list name is refreshed, not just the sender's,
                    // after the full name changes.
                    PlayerIdentityUtil.refreshAllTabListNames(sp.f_8924_);

                    sp.m_213846_(Component.m_237110_("rolecraft.msg.role_selected",
                            Component.m_237115_("rolecraft.role." + chosen.name().toLowerCase(Locale.ROOT))));

                    ModNetwork.CHANNEL.sendTo(
                            new SyncRolePacket(data.getRole(), data.getJob(), data.getRoleXp(), data.getRoleLevel()),
                            sp.f_8906_.f_9742_,
                            NetworkDirection.PLAY_TO_CLIENT
                    );
                    // The third argument is true when sp.m_20310_(2) passes or PermissionConfig
                    // lists the player as a moderator.
                    ModNetwork.CHANNEL.sendTo(
                            new SyncPlayerProfilePacket(
                                    normalizedFullName,
                                    PermissionConfig.get().isPrivatePlayerListEnabled(),
                                    sp.m_20310_(2) || PermissionConfig.get().isModerator(sp.m_20148_())
                            ),
                            sp.f_8906_.f_9742_,
                            NetworkDirection.PLAY_TO_CLIENT
                    );
                    OpenAdminPanelPacket.broadcastToAdmins(sp);

                } else {
                    // Reached when the player already has a role (or chose NONE) and holds no
                    // grant.
                    sp.m_213846_(Component.m_237115_("rolecraft.msg.role_change_denied"));
                }

            });
        });

        // Runs right away, before the queued lambda has executed.
        ctx.get().setPacketHandled(true);
    }
}
