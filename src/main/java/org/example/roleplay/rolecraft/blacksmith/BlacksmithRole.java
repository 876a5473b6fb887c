package org.example.roleplay.rolecraft.blacksmith;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.server.level.ServerPlayer;

import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.role.RoleType;

public class BlacksmithRole {
    private BlacksmithRole() {}

    public static boolean isBlacksmith(ServerPlayer sp) {
        AtomicReference<RoleType> r = new AtomicReference<>(RoleType.NONE);
        PlayerRoleProvider.get(sp).ifPresent(given -> r.set(given.getRole()));
        return r.get() == RoleType.BLACKSMITH;
    }
}
