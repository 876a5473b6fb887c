// Stand-in of the few vanilla 1.20.1 crafting recipes (data/minecraft/recipes/*.json) the jobs use: sticks, planks, crafting table, wooden/stone/iron/diamond tools, leather/iron/diamond armour.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

final class VanillaRecipes {
    private static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"};

    private VanillaRecipes() {
    }

    static List<Recipe<?>> all() {
        List<Recipe<?>> out = new ArrayList<>();
        Ingredient planks = tag("planks");
        Ingredient stick = item("stick");
        out.add(shaped("stick", 4, Map.of('#', planks), "#", "#"));
        for (String w : WOODS) out.add(shapeless(w + "_planks", 4, tag(w + "_logs")));
        out.add(shaped("crafting_table", 1, Map.of('#', planks), "##", "##"));

        String[][] toolMaterials = {{"wooden", null}, {"stone", null}, {"iron", "iron_ingot"}, {"diamond", "diamond"}};
        for (String[] m : toolMaterials) {
            Ingredient x = m[0].equals("wooden") ? planks : m[0].equals("stone") ? tag("stone_tool_materials") : item(m[1]);
            Map<Character, Ingredient> key = Map.of('X', x, '#', stick);
            out.add(shaped(m[0] + "_pickaxe", 1, key, "XXX", " # ", " # "));
            out.add(shaped(m[0] + "_axe", 1, key, "XX", "X#", " #"));
            out.add(shaped(m[0] + "_shovel", 1, key, "X", "#", "#"));
            out.add(shaped(m[0] + "_hoe", 1, key, "XX", " #", " #"));
            out.add(shaped(m[0] + "_sword", 1, key, "X", "X", "#"));
        }
        String[][] armorMaterials = {{"leather", "leather"}, {"iron", "iron_ingot"}, {"diamond", "diamond"}};
        for (String[] m : armorMaterials) {
            Map<Character, Ingredient> key = Map.of('X', item(m[1]));
            out.add(shaped(m[0] + "_helmet", 1, key, "XXX", "X X"));
            out.add(shaped(m[0] + "_chestplate", 1, key, "X X", "XXX", "XXX"));
            out.add(shaped(m[0] + "_leggings", 1, key, "XXX", "X X", "X X"));
            out.add(shaped(m[0] + "_boots", 1, key, "X X", "X X"));
        }
        out.removeIf(r -> r == null);
        return out;
    }

    private static Ingredient tag(String name) {
        return Ingredient.m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(name)));
    }

    private static Ingredient item(String name) {
        return Ingredient.m_43929_(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(name)));
    }

    private static ItemStack result(String name, int count) {
        ResourceLocation id = new ResourceLocation(name);
        return BuiltInRegistries.f_257033_.m_7804_(id) ? new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id), count) : null;
    }

    private static Recipe<?> shaped(String name, int count, Map<Character, Ingredient> key, String... pattern) {
        ItemStack result = result(name, count);
        if (result == null) return null;
        int width = pattern[0].length();
        NonNullList<Ingredient> items = NonNullList.m_122780_(width * pattern.length, Ingredient.f_43901_);
        for (int y = 0; y < pattern.length; y++) {
            for (int x = 0; x < width; x++) {
                char c = pattern[y].charAt(x);
                if (c != ' ') items.set(x + y * width, key.get(c));
            }
        }
        return new ShapedRecipe(new ResourceLocation(name), width, pattern.length, items, result);
    }

    private static Recipe<?> shapeless(String name, int count, Ingredient... ingredients) {
        ItemStack result = result(name, count);
        if (result == null) return null;
        NonNullList<Ingredient> items = NonNullList.m_122779_();
        for (Ingredient i : ingredients) items.add(i);
        return new ShapelessRecipe(new ResourceLocation(name), result, items);
    }
}
