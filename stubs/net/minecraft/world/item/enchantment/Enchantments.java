// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantments: the vanilla enchantments that fit the stand-in's tools and armour, with their real rarity, levels and costs.
package net.minecraft.world.item.enchantment;

import java.util.Set;
import java.util.function.IntUnaryOperator;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;

public class Enchantments {
    private static final Enchantment.Rarity COMMON = Enchantment.Rarity.COMMON;
    private static final Enchantment.Rarity UNCOMMON = Enchantment.Rarity.UNCOMMON;
    private static final Enchantment.Rarity RARE = Enchantment.Rarity.RARE;
    private static final Enchantment.Rarity VERY_RARE = Enchantment.Rarity.VERY_RARE;
    // Enchantment's default getMinCost (1 + 10 x level) + 50, the max cost most enchantments keep
    private static final IntUnaryOperator WIDE = l -> 1 + l * 10 + 50;

    static {
        register("protection", COMMON, EnchantmentCategory.ARMOR, 4, l -> 1 + (l - 1) * 11, l -> 12 + (l - 1) * 11, "protection");
        register("fire_protection", UNCOMMON, EnchantmentCategory.ARMOR, 4, l -> 10 + (l - 1) * 8, l -> 18 + (l - 1) * 8, "protection");
        register("feather_falling", UNCOMMON, EnchantmentCategory.ARMOR_FEET, 4, l -> 5 + (l - 1) * 6, l -> 11 + (l - 1) * 6, null);
        register("blast_protection", RARE, EnchantmentCategory.ARMOR, 4, l -> 5 + (l - 1) * 8, l -> 13 + (l - 1) * 8, "protection");
        register("projectile_protection", UNCOMMON, EnchantmentCategory.ARMOR, 4, l -> 3 + (l - 1) * 6, l -> 9 + (l - 1) * 6, "protection");
        register("respiration", RARE, EnchantmentCategory.ARMOR_HEAD, 3, l -> 10 * l, l -> 10 * l + 30, null);
        register("aqua_affinity", RARE, EnchantmentCategory.ARMOR_HEAD, 1, l -> 1, l -> 41, null);
        // thorns goes on any armour piece at the table (its category is ARMOR_CHEST, its canEnchant any armour)
        register(new Enchantment(VERY_RARE, EnchantmentCategory.ARMOR_CHEST, 3, l -> 10 + 20 * (l - 1), WIDE, false, null, Set.of()) {
            @Override
            public boolean m_6081_(ItemStack stack) {
                return EnchantmentCategory.ARMOR.m_7454_(stack.m_41720_());
            }
        }, "thorns");
        register("depth_strider", RARE, EnchantmentCategory.ARMOR_FEET, 3, l -> l * 10, l -> l * 10 + 15, null);
        // damage enchantments also go on axes
        register(damage(COMMON, 5, l -> 1 + (l - 1) * 11, l -> 21 + (l - 1) * 11), "sharpness");
        register(damage(UNCOMMON, 5, l -> 5 + (l - 1) * 8, l -> 25 + (l - 1) * 8), "smite");
        register(damage(UNCOMMON, 5, l -> 5 + (l - 1) * 8, l -> 25 + (l - 1) * 8), "bane_of_arthropods");
        register("knockback", UNCOMMON, EnchantmentCategory.WEAPON, 2, l -> 5 + 20 * (l - 1), WIDE, null);
        register("fire_aspect", RARE, EnchantmentCategory.WEAPON, 2, l -> 10 + 20 * (l - 1), WIDE, null);
        register(new Enchantment(RARE, EnchantmentCategory.WEAPON, 3, l -> 15 + (l - 1) * 9, WIDE, false, null, Set.of("silk_touch")), "looting");
        register("sweeping", RARE, EnchantmentCategory.WEAPON, 3, l -> 5 + (l - 1) * 9, l -> 20 + (l - 1) * 9, null);
        register("efficiency", COMMON, EnchantmentCategory.DIGGER, 5, l -> 1 + 10 * (l - 1), WIDE, null);
        register(new Enchantment(VERY_RARE, EnchantmentCategory.DIGGER, 1, l -> 15, WIDE, false, null, Set.of("fortune", "looting")), "silk_touch");
    }

    // unbreaking: any damageable item
    public static final Enchantment f_44986_ = register(new Enchantment(UNCOMMON, EnchantmentCategory.BREAKABLE, 3,
            l -> 5 + (l - 1) * 8, WIDE, false, null, Set.of()) {
        @Override
        public boolean m_6081_(ItemStack stack) {
            return stack.m_41763_() || super.m_6081_(stack);
        }
    }, "unbreaking"); // UNBREAKING

    static {
        register(new Enchantment(RARE, EnchantmentCategory.DIGGER, 3, l -> 15 + (l - 1) * 9, WIDE, false, null, Set.of("silk_touch")), "fortune");
        register(new Enchantment(RARE, EnchantmentCategory.BREAKABLE, 1, l -> l * 25, l -> l * 25 + 50, true, null, Set.of()), "mending");
    }

    private static Enchantment damage(Enchantment.Rarity rarity, int max, IntUnaryOperator min, IntUnaryOperator maxCost) {
        return new Enchantment(rarity, EnchantmentCategory.WEAPON, max, min, maxCost, false, "damage", Set.of()) {
            @Override
            public boolean m_6081_(ItemStack stack) {
                return stack.m_41720_() instanceof AxeItem || super.m_6081_(stack);
            }
        };
    }

    private static void register(String name, Enchantment.Rarity rarity, EnchantmentCategory category, int max,
                                 IntUnaryOperator min, IntUnaryOperator maxCost, String group) {
        register(new Enchantment(rarity, category, max, min, maxCost, false, group, Set.of()), name);
    }

    private static Enchantment register(Enchantment e, String name) {
        return ((MappedRegistry<Enchantment>) BuiltInRegistries.f_256876_).register(new ResourceLocation(name), e);
    }
}
