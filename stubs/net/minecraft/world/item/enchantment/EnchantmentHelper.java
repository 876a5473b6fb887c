// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentHelper: reading/writing a stack's enchantments and the enchanting table's costs and random picks (vanilla's algorithm).
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    static {
        java.util.Objects.requireNonNull(Enchantments.f_44986_); // the vanilla enchantments register at class init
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

    public static ResourceLocation m_182446_(CompoundTag tag) { // getEnchantmentId
        return ResourceLocation.m_135820_(tag.m_128461_("id"));
    }

    public static int m_182438_(CompoundTag tag) { // getEnchantmentLevel
        return Math.max(0, Math.min(255, tag.m_128451_("lvl")));
    }

    /** getItemEnchantmentLevel: the level of the enchantment on the stack (0 when absent). */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        ResourceLocation id = m_182432_(enchantment);
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            if (id != null && id.equals(m_182446_(e))) return m_182438_(e);
        }
        return 0;
    }

    /** getEnchantmentCost: the level cost shown for a table row (slot 0..2) with that many bookshelves. */
    public static int m_220287_(RandomSource random, int slot, int bookshelves, ItemStack stack) {
        int value = stack.m_41720_().m_6473_();
        if (value <= 0) return 0;
        if (bookshelves > 15) bookshelves = 15;
        int base = random.m_188503_(8) + 1 + (bookshelves >> 1) + random.m_188503_(bookshelves + 1);
        if (slot == 0) return Math.max(base / 3, 1);
        return slot == 1 ? base * 2 / 3 + 1 : Math.max(base, bookshelves * 2);
    }

    /** selectEnchantment: the enchantments the table gives for a level (first weighted pick, then fewer and fewer extras). */
    public static List<EnchantmentInstance> m_220297_(RandomSource random, ItemStack stack, int level, boolean treasure) {
        List<EnchantmentInstance> result = new ArrayList<>();
        int value = stack.m_41720_().m_6473_();
        if (value <= 0) return result;
        level += 1 + random.m_188503_(value / 4 + 1) + random.m_188503_(value / 4 + 1);
        float spread = (random.m_188501_() + random.m_188501_() - 1.0F) * 0.15F;
        level = Math.max(1, Math.round((float) level + (float) level * spread));
        List<EnchantmentInstance> available = m_44817_(level, stack, treasure);
        if (!available.isEmpty()) {
            pick(random, available, result);
            while (random.m_188503_(50) <= level) {
                if (!result.isEmpty()) m_44862_(available, result.get(result.size() - 1));
                if (available.isEmpty()) break;
                pick(random, available, result);
                level /= 2;
            }
        }
        return result;
    }

    private static void pick(RandomSource random, List<EnchantmentInstance> from, List<EnchantmentInstance> into) {
        int total = 0;
        for (EnchantmentInstance e : from) total += e.weight();
        if (total <= 0) return;
        int roll = random.m_188503_(total);
        for (EnchantmentInstance e : from) {
            roll -= e.weight();
            if (roll < 0) {
                into.add(e);
                return;
            }
        }
    }

    /** filterCompatibleEnchantments: drops what cannot go with the last pick. */
    public static void m_44862_(List<EnchantmentInstance> list, EnchantmentInstance picked) {
        Iterator<EnchantmentInstance> it = list.iterator();
        while (it.hasNext()) {
            if (!picked.f_44947_.m_44695_(it.next().f_44947_)) it.remove();
        }
    }

    /** getAvailableEnchantmentResults: for each enchantment that fits the stack, its highest level whose cost window holds the level. */
    public static List<EnchantmentInstance> m_44817_(int level, ItemStack stack, boolean treasure) {
        List<EnchantmentInstance> out = new ArrayList<>();
        for (Enchantment e : BuiltInRegistries.f_256876_) {
            if ((e.m_6591_() && !treasure) || !e.m_6592_() || !e.canApplyAtEnchantingTable(stack)) continue;
            for (int l = e.m_6586_(); l > e.m_44702_() - 1; l--) {
                if (level >= e.m_6183_(l) && level <= e.m_6175_(l)) {
                    out.add(new EnchantmentInstance(e, l));
                    break;
                }
            }
        }
        return out;
    }
}
