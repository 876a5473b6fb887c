/*
 * Turns a role level into perk values and announces level-ups. Each per-role method adds fixed
 * increments as the level passes thresholds, so bonuses stack: a miner at level 30 gets 0.15 +
 * 0.25 + 0.30 = 0.70 break speed. Milestones every five levels from 5 to 50 map to translation
 * keys through perkKey. unlockedPerks, sendUnlockedPerks and unlockedAnyPerk use those keys to
 * list, message or detect perks gained between two levels. The blacksmith free-repair roll is
 * seeded from the player UUID and both anvil stacks, so the same inputs give the same result.
 */
package org.example.roleplay.rolecraft.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.PacketDistributor;

import org.example.roleplay.rolecraft.network.CenterAnnouncementPacket;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.role.RoleType;

public final class RoleLevelPerks {
    /**
     * Levels that unlock a perk; the case list in perkKey must match this array.
     */
    private static final int[] MILESTONES = new int[] { 5, 10, 15, 20, 25, 30, 35, 40, 45, 50 };

    private RoleLevelPerks() {
    }

    /**
     * Returns a copy so callers cannot change the shared array.
     */
    public static int[] milestones() {
        return MILESTONES.clone();
    }

    public static double minerBreakSpeedBonus(int level) {
        double bonus = 0.0;
        if (level >= 10) bonus += 0.15;
        if (level >= 20) bonus += 0.25;
        if (level >= 30) bonus += 0.30;
        return bonus;
    }

    /**
     * Increments add up: 0.05 from level 5, and 0.35 from level 45.
     */
    public static double minerToolDurabilityChance(int level) {
        double chance = 0.0;
        if (level >= 5) chance += 0.05;
        if (level >= 45) chance += 0.30;
        return chance;
    }

    public static double minerFallReduction(int level) {
        return level >= 15 ? 0.05 : 0.0;
    }

    public static double minerLavaReduction(int level) {
        return level >= 50 ? 0.25 : 0.0;
    }

    public static double minerStoneDropChance(int level) {
        return level >= 25 ? 0.15 : 0.0;
    }

    public static double minerDeepslateDropChance(int level) {
        return level >= 35 ? 0.25 : 0.0;
    }

    public static double minerDoubleDropChance(int level) {
        return level >= 40 ? 0.10 : 0.0;
    }

    /**
     * Reaches 0.40 at level 50 (0.05 + 0.10 + 0.15 + 0.10).
     */
    public static double lumberjackBreakSpeedBonus(int level) {
        double bonus = 0.0;
        if (level >= 5) bonus += 0.05;
        if (level >= 20) bonus += 0.10;
        if (level >= 30) bonus += 0.15;
        if (level >= 50) bonus += 0.10;
        return bonus;
    }

    public static double lumberjackSaplingChance(int level) {
        return level >= 10 ? 0.15 : 0.0;
    }

    public static double lumberjackTreeGrowthBoost(int level) {
        return level >= 15 ? 0.25 : 0.0;
    }

    public static double lumberjackAxeDurabilityChance(int level) {
        double chance = 0.0;
        if (level >= 25) chance += 0.25;
        if (level >= 35) chance += 0.25;
        return chance;
    }

    public static double lumberjackGoldenAppleChance(int level) {
        return level >= 40 ? 0.05 : 0.0;
    }

    public static double lumberjackDoubleDropChance(int level) {
        return level >= 45 ? 0.30 : 0.0;
    }

    public static double farmerGrowthBonus(int level) {
        double bonus = 0.0;
        if (level >= 5) bonus += 0.10;
        if (level >= 25) bonus += 0.10;
        return bonus;
    }

    public static double farmerExtraHarvestChance(int level) {
        double chance = 0.0;
        if (level >= 10) chance += 0.10;
        if (level >= 35) chance += 0.15;
        return chance;
    }

    /**
     * 0.15 from level 15, rising to 0.55 from level 40.
     */
    public static double farmerToolDurabilityChance(int level) {
        double chance = 0.0;
        if (level >= 15) chance += 0.15;
        if (level >= 40) chance += 0.40;
        return chance;
    }

    public static double farmerRandomSeedChance(int level) {
        return level >= 20 ? 0.05 : 0.0;
    }

    public static double farmerOreDropChance(int level) {
        return level >= 30 ? 0.05 : 0.0;
    }

    public static boolean farmerAutoReplant(int level) {
        return level >= 45;
    }

    public static boolean farmerNoTrample(int level) {
        return level >= 50;
    }

    public static double blacksmithWorkTimeReduction(int level) {
        double reduction = 0.0;
        if (level >= 5) reduction += 0.05;
        if (level >= 15) reduction += 0.05;
        if (level >= 40) reduction += 0.05;
        return reduction;
    }

    /**
     * Checks from the highest threshold down so the first match gives the tier; level 25 returns
     * 2.
     */
    public static int blacksmithEnchantTier(int level) {
        if (level >= 30) return 3;
        if (level >= 20) return 2;
        if (level >= 10) return 1;
        return 0;
    }

    public static boolean blacksmithCanCraftEnchantingTable(int level) {
        return level >= 10;
    }

    /**
     * Not cumulative: level 45 and above returns 0.15, not 0.20.
     */
    public static double blacksmithRandomEnchantChance(int level) {
        if (level >= 45) return 0.15;
        if (level >= 25) return 0.05;
        return 0.0;
    }

    public static double blacksmithRepairEnergyDiscount(int level) {
        return level >= 35 ? 0.15 : 0.0;
    }

    public static double blacksmithFreeRepairEnergyChance(int level) {
        return level >= 50 ? 0.50 : 0.0;
    }

    /**
     * Both stacks must be non-null and non-empty. The result is true for a same-item pair where
     * m_41763_ holds on the left, and otherwise whenever the right stack is not Items.f_42690_. So
     * a same-item pair failing m_41763_ still counts unless the right stack is that item.
     */
    public static boolean isAnvilRepairOperation(ItemStack left, ItemStack right) {
        if (left == null || left.m_41619_() || right == null || right.m_41619_()) return false;
        boolean combineSame = left.m_41720_() == right.m_41720_() && left.m_41763_();
        boolean materialRepair = !right.m_150930_(Items.f_42690_) && !combineSame;
        return combineSame || materialRepair;
    }

    /**
     * Returns false unless the level gives a chance, which only level 50 and above does, and the
     * stacks form a repair. floorMod keeps the seed in 0..9999 even when the seed is negative. The
     * seed is compared with the chance scaled by 10000: at 0.50 the threshold is 5000, so
     * remainders below 5000 win.
     */
    public static boolean shouldNegateAnvilEnergyCost(ServerPlayer sp,
                                                      ItemStack left,
                                                      ItemStack right,
                                                      int level) {
        double chance = blacksmithFreeRepairEnergyChance(level);
        if (sp == null || chance <= 0.0 || !isAnvilRepairOperation(left, right)) return false;
        // Deterministic roll: the same player and stacks always give the same outcome.
        long seed = sp.m_20148_().getMostSignificantBits() ^ sp.m_20148_().getLeastSignificantBits()
                ^ stackSeed(left) ^ (stackSeed(right) << 1);
        // The right stack's seed was shifted before the XOR so identical left and right stacks do
        // not cancel each other out.
        long normalized = Math.floorMod(seed, 10_000L);
        long threshold = Math.round(chance * 10_000.0);
        return normalized < threshold;
    }

    /**
     * Null or empty stacks contribute 0. Otherwise the hash of the lower-cased item string is
     * combined with two int properties, and with the string form of m_41783_ when m_41782_ holds.
     * Each step multiplies by 31, and overflow wraps.
     */
    private static long stackSeed(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 0L;
        long seed = stack.m_41720_().toString().toLowerCase(Locale.ROOT).hashCode();
        seed = 31L * seed + stack.m_41773_();
        seed = 31L * seed + stack.m_41613_();
        if (stack.m_41782_()) seed = 31L * seed + String.valueOf(stack.m_41783_()).hashCode();
        return seed;
    }

    /**
     * Returns null for a null role, a role other than miner, blacksmith, lumberjack or farmer, or
     * a level that is not a milestone. FARMER at 20 gives rolecraft.perk.farmer.20, and at 21
     * gives null.
     */
    public static String perkKey(RoleType role, int level) {
        if (role == null) return null;

        String prefix = switch (role) {
            case MINER -> "rolecraft.perk.miner.";
            case BLACKSMITH -> "rolecraft.perk.blacksmith.";
            case LUMBERJACK -> "rolecraft.perk.lumberjack.";
            case FARMER -> "rolecraft.perk.farmer.";
            default -> null;
        };

        if (prefix == null) return null;

        return switch (level) {
            case 5, 10, 15, 20, 25, 30, 35, 40, 45, 50 -> prefix + level;
            default -> null;
        };
    }

    /**
     * Includes every milestone at or below level, so a miner at 17 gets keys for 5, 10 and 15;
     * roles without keys yield an empty list.
     */
    public static List<Component> unlockedPerks(RoleType role, int level) {
        List<Component> out = new ArrayList<>();
        for (int milestone : MILESTONES) {
            if (level < milestone) continue;
            String key = perkKey(role, milestone);
            if (key != null) out.add(Component.m_237115_(key));
        }
        return out;
    }

    /**
     * Messages only milestones above oldLevel and up to newLevel: going from 9 to 21 sends 10, 15
     * and 20. Nothing is sent unless the level rose.
     */
    public static void sendUnlockedPerks(ServerPlayer sp, RoleType role, int oldLevel, int newLevel) {
        if (sp == null || role == null || newLevel <= oldLevel) return;
        for (int milestone : MILESTONES) {
            if (milestone <= oldLevel || milestone > newLevel) continue;
            String key = perkKey(role, milestone);
            if (key == null) continue;
            sp.m_213846_(Component.m_237110_(
                    "rolecraft.levelup.perk_unlocked",
                    Component.m_237115_(key)
            ));
        }
    }

    /**
     * Same range test as sendUnlockedPerks, but independent of role.
     */
    public static boolean unlockedAnyPerk(int oldLevel, int newLevel) {
        if (newLevel <= oldLevel) return false;
        for (int milestone : MILESTONES) {
            if (milestone > oldLevel && milestone <= newLevel) return true;
        }
        return false;
    }

    /**
     * Sends one announcement packet to this player only. The subtitle is the perk line only when a
     * milestone was crossed, otherwise the component from m_237119_.
     */
    public static void showLevelUpTitle(ServerPlayer sp, int oldLevel, int newLevel) {
        if (sp == null || newLevel <= oldLevel) return;
        ModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> sp),
                new CenterAnnouncementPacket(
                        Component.m_237115_("rolecraft.levelup.title"),
                        unlockedAnyPerk(oldLevel, newLevel)
                                ? Component.m_237115_("rolecraft.levelup.subtitle")
                                : Component.m_237119_(),
                        0xFFD966,
                        70,
                        "minecraft:entity.player.levelup"
                )
        );
    }
}
