/*
 * Keeps the vanish flag stored in PermissionConfig, keyed by the player's name string, in step
 * with players and their clients. applyVanishState stores the flag and refreshes every listed
 * viewer's view of the target. refreshAllForViewer refreshes one viewer's view of everyone. Both
 * go through refreshTargetVisibility, which sends a VanishSyncPacket and reapplies m_20225_ when
 * viewer and target are the same player.
 */
package org.example.roleplay.rolecraft.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;

import org.example.roleplay.rolecraft.config.PermissionConfig;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.VanishSyncPacket;

public final class VanishUtil {
    private VanishUtil() {
    }

    public static void applyVanishState(ServerPlayer target, boolean vanished) {
        PermissionConfig.get().setVanish(target.m_7755_().getString(), vanished);
        target.m_20225_(vanished);

        // Without a server reference, only the target itself is sent its state.
        if (target.f_8924_ == null) {
            sendSync(target, target, vanished);
            return;
        }

        for (ServerPlayer viewer : target.f_8924_.m_6846_().m_11314_()) {
            refreshTargetVisibility(viewer, target);
        }
    }

    public static void refreshAllForViewer(ServerPlayer viewer) {
        viewer.m_20225_(isVanished(viewer));
        if (viewer.f_8924_ == null) {
            return;
        }

        for (ServerPlayer target : viewer.f_8924_.m_6846_().m_11314_()) {
            refreshTargetVisibility(viewer, target);
        }
    }

    public static void refreshTargetVisibility(ServerPlayer viewer, ServerPlayer target) {
        boolean targetVanished = isVanished(target);
        sendSync(viewer, target, targetVanished);
        // Viewer and target are compared by UUID, so only a player viewing itself has m_20225_
        // reapplied.
        if (viewer.m_20148_().equals(target.m_20148_())) {
            target.m_20225_(targetVanished);
        }
    }

    private static boolean isVanished(ServerPlayer player) {
        return PermissionConfig.get().isVanished(player.m_7755_().getString());
    }

    /**
     * The packet's last field tells the client whether the viewer is the target, and the packet
     * travels over the viewer's connection.
     */
    private static void sendSync(ServerPlayer viewer, ServerPlayer target, boolean vanished) {
        ModNetwork.CHANNEL.sendTo(
                new VanishSyncPacket(target.m_20148_(), vanished, viewer.m_20148_().equals(target.m_20148_())),
                viewer.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
        );
    }
}
