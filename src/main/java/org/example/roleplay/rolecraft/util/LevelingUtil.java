package org.example.roleplay.rolecraft.util;

/**
 * Role level curve. Going from level L to L+1 costs 100 + 20 * L XP, so the total XP needed to
 * reach level L is 100 * L + 10 * L * (L - 1): level 1 at 100 XP (a handful of forge jobs or a few
 * dozen ores), level 10 at 1900, level 50 (the cap) at 29500.
 */
public final class LevelingUtil {
    private LevelingUtil() {}

    public static int totalRequiredForLevel(int level) {
        if (level <= 0) return 0;
        return 100 * level + 10 * level * (level - 1);
    }

    public static int levelForXp(int xp, int maxLevel) {
        int level = 0;
        while (level < maxLevel && totalRequiredForLevel(level + 1) <= xp) level++;
        return level;
    }
}
