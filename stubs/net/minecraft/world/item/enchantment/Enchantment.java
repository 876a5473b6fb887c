// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantment: an enchantment: rarity, item category, levels and their enchanting-table cost window, compatibility.
package net.minecraft.world.item.enchantment;

import java.util.Set;
import java.util.function.IntUnaryOperator;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final Enchantment.Rarity f_44674_;     // rarity
    public final EnchantmentCategory f_44672_;     // category
    private final int maxLevel;
    private final IntUnaryOperator minCost;
    private final IntUnaryOperator maxCost;
    private final boolean treasure;
    private final String group; // enchantments of one exclusive group do not mix (protections, damages, silk touch vs fortune/looting)
    private final Set<String> excludes;

    /** A vanilla enchantment as the stand-in keeps it: its numbers instead of its own subclass. */
    protected Enchantment(Enchantment.Rarity rarity, EnchantmentCategory category, int maxLevel, IntUnaryOperator minCost,
                          IntUnaryOperator maxCost, boolean treasure, String group, Set<String> excludes) {
        this.f_44674_ = rarity;
        this.f_44672_ = category;
        this.maxLevel = maxLevel;
        this.minCost = minCost;
        this.maxCost = maxCost;
        this.treasure = treasure;
        this.group = group;
        this.excludes = excludes;
    }

    public Enchantment.Rarity m_44699_() { // getRarity
        return f_44674_;
    }

    public int m_44702_() { // getMinLevel
        return 1;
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

    public boolean m_6591_() { // isTreasureOnly
        return treasure;
    }

    public boolean m_6592_() { // isDiscoverable
        return true;
    }

    public final boolean m_44695_(Enchantment other) { // isCompatibleWith
        return m_5975_(other) && other.m_5975_(this);
    }

    protected boolean m_5975_(Enchantment other) { // checkCompatibility
        if (this == other) return false;
        if (group != null && group.equals(other.group)) return false;
        ResourceLocation id = BuiltInRegistries.f_256876_.m_7981_(other);
        return id == null || !excludes.contains(id.m_135815_());
    }

    public boolean m_6081_(ItemStack stack) { // canEnchant
        return f_44672_.m_7454_(stack.m_41720_());
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack) { // Forge
        return m_6081_(stack);
    }

    @Override
    public String toString() {
        return "Enchantment{" + BuiltInRegistries.f_256876_.m_7981_(this) + "}";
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
