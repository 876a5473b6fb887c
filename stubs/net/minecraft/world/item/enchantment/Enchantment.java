// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantment: an enchantment: rarity, item category, levels and their enchanting-table cost window (real numbers), compatibility.
package net.minecraft.world.item.enchantment;

import java.util.function.IntUnaryOperator;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final Enchantment.Rarity f_44674_; // rarity
    public final EnchantmentCategory f_44672_; // category
    private final int maxLevel;
    private final IntUnaryOperator minCost;
    private final IntUnaryOperator maxCost;
    private final String excludes;

    protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, int maxLevel, IntUnaryOperator minCost, IntUnaryOperator maxCost, String excludes) {
        this.f_44674_ = rarity;
        this.f_44672_ = category;
        this.maxLevel = maxLevel;
        this.minCost = minCost;
        this.maxCost = maxCost;
        this.excludes = excludes;
    }

    public Enchantment.Rarity m_44699_() { // getRarity
        return f_44674_;
    }

    public int m_6586_() { // getMaxLevel
        return maxLevel;
    }

    public int m_6183_(int level) { // getMinCost
        return minCost.applyAsInt(level);
    }

    public int m_6175_(int level) { // getMaxCost
        return maxCost.applyAsInt(level);
    }

    public final boolean m_44695_(Enchantment other) { // isCompatibleWith
        String id = BuiltInRegistries.f_256876_.m_7981_(other).m_135815_();
        return this != other && !id.matches(excludes) && !BuiltInRegistries.f_256876_.m_7981_(this).m_135815_().matches(other.excludes);
    }

    public boolean m_6081_(ItemStack stack) { // canEnchant
        return f_44672_.m_7454_(stack.m_41720_());
    }

    public enum Rarity {
        COMMON(10),
        UNCOMMON(5),
        RARE(2),
        VERY_RARE(1);

        private final int f_44711_; // weight

        Rarity(int weight) {
            this.f_44711_ = weight;
        }

        public int m_44716_() { // getWeight
            return f_44711_;
        }
    }
}
