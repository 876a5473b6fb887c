// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.crafting.Ingredient: what a recipe slot accepts (items and/or item tags).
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
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of()); // EMPTY
    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    public static Ingredient m_43929_(ItemLike... items) { // of
        List<Item> list = new ArrayList<>();
        for (ItemLike i : items) if (i != null && i.m_5456_() != Items.f_41852_) list.add(i.m_5456_());
        return list.isEmpty() ? f_43901_ : new Ingredient(List.copyOf(list), List.of());
    }

    public static Ingredient m_204132_(TagKey<Item> tag) { // of(tag)
        return new Ingredient(List.of(), List.of(tag));
    }

    /** Stand-in: an ingredient accepting any of several items and tags (a JSON array of ingredients). */
    static Ingredient anyOf(List<Ingredient> parts) {
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        for (Ingredient p : parts) {
            items.addAll(p.items);
            tags.addAll(p.tags);
        }
        return items.isEmpty() && tags.isEmpty() ? f_43901_ : new Ingredient(List.copyOf(items), List.copyOf(tags));
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        if (stack.m_41619_()) return false;
        if (items.contains(stack.m_41720_())) return true;
        for (TagKey<Item> t : tags) if (stack.m_204117_(t)) return true;
        return false;
    }

    public boolean m_43947_() { // isEmpty
        return items.isEmpty() && tags.isEmpty();
    }
}
