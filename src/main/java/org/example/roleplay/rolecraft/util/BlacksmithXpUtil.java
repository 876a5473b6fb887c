/*
 * Awards experience to blacksmith players and computes how much XP forge crafts, anvil operations
 * and enchanting are worth. award adds XP only for the BLACKSMITH role and recomputes the level
 * with LevelingUtil.levelForXp. On a level change it plays a sound and shows the title, message
 * and unlocked perks. It then always sends a SyncRolePacket. The anvil and enchant amounts add a
 * config base, call-specific bonuses and a 0–6 item score from craftQuality, then clamp the total
 * to a fixed range.
 */
package org.example.roleplay.rolecraft.util;

import com.google.common.collect.Multimap;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraftforge.network.NetworkDirection;

import org.example.roleplay.rolecraft.Config;
import org.example.roleplay.rolecraft.capability.PlayerRoleProvider;
import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.SyncRolePacket;
import org.example.roleplay.rolecraft.role.RoleType;

public final class BlacksmithXpUtil {
    private BlacksmithXpUtil() {}

    public static void award(ServerPlayer sp, int delta) {
        // Non-positive amounts are ignored, so award never lowers XP. Math.max(0, …) below only
        // matters if the stored XP is already negative.
        if (sp == null || delta <= 0) return;

        PlayerRoleProvider.get(sp).ifPresent(data -> {
            if (data.getRole() != RoleType.BLACKSMITH) return;

            int oldLevel = data.getRoleLevel();
            int newXp = Math.max(0, data.getRoleXp() + delta);
            data.setRoleXp(newXp);
            int newLevel = LevelingUtil.levelForXp(newXp, 50);

            // Level-up feedback is sent only when the recomputed level differs. The sync packet
            // below goes out on every award.
            if (newLevel != oldLevel) {
                data.setRoleLevel(newLevel);
                sp.m_5496_(SoundEvents.f_12275_, 1.0F, 1.0F);
                RoleLevelPerks.showLevelUpTitle(sp, oldLevel, newLevel);
                sp.m_213846_(Component.m_237110_("rolecraft.level_up", newLevel));
                RoleLevelPerks.sendUnlockedPerks(sp, data.getRole(), oldLevel, newLevel);
            }

            ModNetwork.CHANNEL.sendTo(
                    new SyncRolePacket(data.getRole(), data.getJob(), data.getRoleXp(), data.getRoleLevel()),
                    sp.f_8906_.f_9742_,
                    NetworkDirection.PLAY_TO_CLIENT
            );
        });
    }

    public static int forgeCraftXp(ItemStack result) {
        // Delegates with an energy cost of 0.
        return forgeCraftXp(result, 0);
    }

    public static int forgeCraftXp(ItemStack result, int energyCost) {
        // Returns a uniform random value from 70 to 100 inclusive, because the upper bound of
        // nextInt is exclusive. Both parameters are ignored.
        return ThreadLocalRandom.current().nextInt(70, 101);
    }

    public static int anvilOperationXp(ItemStack result, int energyCost, boolean repairOperation) {
        // Example with config 20 and energyCost 45: base 5, energy 45/20=2, repair 1, quality 3,
        // total 11, inside 2..14. Energy bonus stops at 4 from cost 80 on.
        int base = Math.max(1, Config.XP_BLACKSMITH_ANVIL.get() / 4);
        int energyBonus = Math.min(4, Math.max(0, energyCost) / 20);
        int repairBonus = repairOperation ? 1 : 0;
        int qualityBonus = craftQuality(result);
        return clamp(base + energyBonus + repairBonus + qualityBonus, 2, 14);
    }

    public static int enchantXp(ItemStack item, int buttonId, int lapisRequired, int vanillaCost) {
        // Example with config 25, buttonId 2, lapis 3, cost 30 and quality 4: 5+3+2+2+2=14, within
        // 3..16. Quality bonus is at least 1, even for an empty item.
        int base = Math.max(2, Config.XP_BLACKSMITH_ENCHANT.get() / 5);
        int rowBonus = Math.max(0, buttonId + 1);
        int lapisBonus = Math.min(3, Math.max(0, lapisRequired - 1));
        int costBonus = Math.min(3, Math.max(0, vanillaCost) / 15);
        int qualityBonus = Math.max(1, (craftQuality(item) + 1) / 2);
        return clamp(base + rowBonus + lapisBonus + costBonus + qualityBonus, 3, 16);
    }

    /**
     * Takes the highest of the durability, armor, tool and main-hand tiers, adds 1 when
     * stack.m_41793_() is true, then caps at 6, so tier 5 plus 1 gives 6. An empty or null stack
     * scores 0.
     */
    private static int craftQuality(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 0;

        int bonus = durabilityTier(stack.m_41776_());

        if (stack.m_41720_() instanceof ArmorItem armor) {
            bonus = Math.max(bonus, armorTier(armor, stack));
        }

        if (stack.m_41720_() instanceof TieredItem tieredItem) {
            bonus = Math.max(bonus, toolTier(tieredItem));
        }

        bonus = Math.max(bonus, mainHandTier(stack));

        if (stack.m_41793_()) bonus += 1;
        return Math.min(6, bonus);
    }

    /**
     * True for armor, tiered items or any stack whose main-hand tier is above 0.
     */
    private static boolean isCombatOrToolItem(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        return stack.m_41720_() instanceof ArmorItem
                || stack.m_41720_() instanceof TieredItem
                || mainHandTier(stack) > 0;
    }

    /**
     * Thresholds are checked from highest down and the first match wins. For example, defense 6
     * with durability 100 gives 4.
     */
    private static int armorTier(ArmorItem armor, ItemStack stack) {
        int defense = armor.m_40404_();
        float toughness = armor.m_40405_();
        int durability = stack.m_41776_();

        if (toughness >= 2.0F || defense >= 8 || durability >= 500) return 5;
        if (defense >= 6 || durability >= 350) return 4;
        if (defense >= 5 || durability >= 220) return 3;
        if (defense >= 3 || durability >= 120) return 2;
        return defense > 0 || durability > 0 ? 1 : 0;
    }

    /**
     * Uses the tier's level and uses values. Any tiered item scores at least 1.
     */
    private static int toolTier(TieredItem tieredItem) {
        int level = tieredItem.m_43314_().m_6604_();
        int uses = tieredItem.m_43314_().m_6609_();
        if (level >= 4 || uses >= 1800) return 5;
        if (level >= 3 || uses >= 1200) return 4;
        if (level >= 2 || uses >= 400) return 3;
        if (level >= 1 || uses >= 150) return 2;
        return 1;
    }

    /**
     * Sums the main-hand modifiers for the attribute held in attackDamage. For example, a total of
     * 7.0 gives 3, and 0 or less gives 0.
     */
    private static int mainHandTier(ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = stack.m_41638_(EquipmentSlot.MAINHAND);
        double attackDamage = sumAttribute(modifiers, Attributes.f_22281_);
        if (attackDamage >= 10.0D) return 5;
        if (attackDamage >= 8.0D) return 4;
        if (attackDamage >= 6.0D) return 3;
        if (attackDamage >= 4.0D) return 2;
        if (attackDamage > 0.0D) return 1;
        return 0;
    }

    /**
     * A null map gives 0. Each modifier's m_22218_() value is added as is.
     */
    private static double sumAttribute(Multimap<Attribute, AttributeModifier> modifiers, Attribute attribute) {
        double value = 0.0D;
        if (modifiers == null) return value;
        for (AttributeModifier modifier : modifiers.get(attribute)) {
            value += modifier.m_22218_();
        }
        return value;
    }

    /**
     * Example: 250 max damage gives 2. Zero or negative gives 0.
     */
    private static int durabilityTier(int maxDamage) {
        if (maxDamage >= 1800) return 5;
        if (maxDamage >= 1200) return 4;
        if (maxDamage >= 400) return 3;
        if (maxDamage >= 150) return 2;
        return maxDamage > 0 ? 1 : 0;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
