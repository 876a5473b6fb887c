// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentHelper: reading/writing a stack's enchantments and the enchanting table's costs and random picks (vanilla's algorithm).
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    static {
        java.util.Objects.requireNonNull(Enchantments.f_44986_);
    }

    private EnchantmentHelper() {
    }

    public static CompoundTag m_182443_(ResourceLocation id, int level) { // storeEnchantment
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(id));
        tag.m_128376_("lvl", (short) level);
        return tag;
    }

    public static ResourceLocation m_182432_(Enchantment enchantment) { // getEnchantmentId
        return BuiltInRegistries.f_256876_.m_7981_(enchantment);
    }

    public static int m_220287_(RandomSource random, int slot, int bookshelves, ItemStack stack) { // getEnchantmentCost
        if (stack.m_41720_().m_6473_() <= 0) return 0;
        bookshelves = Math.min(bookshelves, 15);
        int base = random.m_188503_(8) + 1 + (bookshelves >> 1) + random.m_188503_(bookshelves + 1);
        if (slot == 0) return Math.max(base / 3, 1);
        return slot == 1 ? base * 2 / 3 + 1 : Math.max(base, bookshelves * 2);
    }

    public static List<EnchantmentInstance> m_220297_(RandomSource random, ItemStack stack, int level, boolean treasure) { // selectEnchantment
        List<EnchantmentInstance> result = new ArrayList<>();
        int value = stack.m_41720_().m_6473_();
        if (value <= 0) return result;
        level += 1 + random.m_188503_(value / 4 + 1) + random.m_188503_(value / 4 + 1);
        float spread = (random.m_188501_() + random.m_188501_() - 1.0F) * 0.15F;
        level = Math.max(1, Math.round((float) level + (float) level * spread));
        List<EnchantmentInstance> available = new ArrayList<>();
        for (Enchantment e : BuiltInRegistries.f_256876_) {
            if (!e.m_6081_(stack)) continue;
            for (int l = e.m_6586_(); l > 0; l--) {
                if (level >= e.m_6183_(l) && level <= e.m_6175_(l)) {
                    available.add(new EnchantmentInstance(e, l));
                    break;
                }
            }
        }
        while (!available.isEmpty()) {
            int roll = random.m_188503_(available.stream().mapToInt(EnchantmentInstance::weight).sum());
            for (EnchantmentInstance e : available) {
                roll -= e.weight();
                if (roll < 0) {
                    result.add(e);
                    break;
                }
            }
            if (random.m_188503_(50) > level) break;
            EnchantmentInstance picked = result.get(result.size() - 1);
            available.removeIf(e -> !picked.f_44947_.m_44695_(e.f_44947_));
            level /= 2;
        }
        return result;
    }
}
