package org.example.roleplay.rolecraft.role;

import java.util.Locale;

/**
 * Main role of a player (chosen on first join). Names are stored in permissions.json: keep them.
 */
public enum RoleType {
    NONE,
    CIVIL,
    LUMBERJACK,
    MINER,
    BLACKSMITH,
    FARMER;

    public static RoleType fromString(String s) {
        if (s == null) return NONE;
        String x = s.trim().toUpperCase(Locale.ROOT);

        try {
            return RoleType.valueOf(x);
        } catch (Exception ignored) {
            return NONE;
        }
    }
}
