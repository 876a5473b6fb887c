/*
 * Reports whether a player's role capability holds BLACKSMITH, treating a missing capability as
 * NONE.
 */
package org.example.roleplay.rolecraft.util;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.server.level.ServerPlayer;

import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.role.RoleType;

public class RoleUtil {
    private RoleUtil() {}

    public static boolean isBlacksmith(ServerPlayer sp) {
        // The AtomicReference only carries the value out of the lambda, starting at NONE.
        AtomicReference<RoleType> r = new AtomicReference<>(RoleType.NONE);
        PlayerRoleProvider.get(sp).ifPresent(cap -> r.set(cap.getRole()));
        return r.get() == RoleType.BLACKSMITH;
    }
}
