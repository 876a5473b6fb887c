// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.crafting.Ingredient: what a recipe slot accepts (items or an item tag).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), null); // EMPTY
    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient m_43929_(ItemLike... items) { // of
        List<Item> list = new ArrayList<>();
        for (ItemLike i : items) if (i != null && i.m_5456_() != Items.f_41852_) list.add(i.m_5456_());
        return list.isEmpty() ? f_43901_ : new Ingredient(list, null);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) { // of
        return new Ingredient(List.of(), tag);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (this == f_43901_) return stack.m_41619_();
        return !stack.m_41619_() && (items.contains(stack.m_41720_()) || tag != null && stack.m_204117_(tag));
    }
}
