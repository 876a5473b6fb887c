// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantments: a few vanilla enchantments for the stand-in's tools and armour, with their real rarity, levels and costs.
package net.minecraft.world.item.enchantment;

import java.util.function.IntUnaryOperator;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    private static final IntUnaryOperator WIDE = l -> 1 + l * 10 + 50;

    static {
        register("protection", Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, 4, l -> 1 + (l - 1) * 11, l -> 12 + (l - 1) * 11, "");
        register("sharpness", Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, 5, l -> 1 + (l - 1) * 11, l -> 21 + (l - 1) * 11, "");
        register("efficiency", Enchantment.Rarity.COMMON, EnchantmentCategory.DIGGER, 5, l -> 1 + 10 * (l - 1), WIDE, "");
        register("silk_touch", Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER, 1, l -> 15, WIDE, "fortune");
    }

    public static final Enchantment f_44986_ = register("unbreaking", Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, 3, l -> 5 + (l - 1) * 8, WIDE, ""); // UNBREAKING

    static {
        register("fortune", Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, 3, l -> 15 + (l - 1) * 9, WIDE, "silk_touch");
    }

    private static Enchantment register(String name, Enchantment.Rarity rarity, EnchantmentCategory category, int max, IntUnaryOperator min, IntUnaryOperator maxCost, String excludes) {
        return ((MappedRegistry<Enchantment>) BuiltInRegistries.f_256876_).register(new ResourceLocation(name), new Enchantment(rarity, category, max, min, maxCost, excludes));
    }
}
