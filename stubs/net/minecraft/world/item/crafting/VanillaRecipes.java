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
import net.minecraft.world.level.block.Blocks;

final class VanillaRecipes {
    private VanillaRecipes() {
    }

    static List<Recipe<?>> all() {
        List<Recipe<?>> out = new ArrayList<>();
        Ingredient planks = tag("planks");
        out.add(shaped("stick", 4, Map.of('#', planks), "#", "#"));
        for (String w : Blocks.WOODS) {
            out.add(new ShapelessRecipe(new ResourceLocation(w + "_planks"), result(w + "_planks", 4), NonNullList.m_122783_(Ingredient.f_43901_, tag(w + "_logs"))));
        }
        out.add(shaped("crafting_table", 1, Map.of('#', planks), "##", "##"));
        for (String m : new String[]{"wooden", "stone", "iron", "diamond"}) {
            Ingredient x = m.equals("wooden") ? planks : m.equals("stone") ? tag("stone_tool_materials") : item(m.equals("iron") ? "iron_ingot" : m);
            Map<Character, Ingredient> key = Map.of('X', x, '#', item("stick"));
            out.add(shaped(m + "_pickaxe", 1, key, "XXX", " # ", " # "));
            out.add(shaped(m + "_axe", 1, key, "XX", "X#", " #"));
            out.add(shaped(m + "_shovel", 1, key, "X", "#", "#"));
            out.add(shaped(m + "_hoe", 1, key, "XX", " #", " #"));
            out.add(shaped(m + "_sword", 1, key, "X", "X", "#"));
        }
        for (String m : new String[]{"leather", "iron", "diamond"}) {
            Map<Character, Ingredient> key = Map.of('X', item(m.equals("iron") ? "iron_ingot" : m));
            out.add(shaped(m + "_helmet", 1, key, "XXX", "X X"));
            out.add(shaped(m + "_chestplate", 1, key, "X X", "XXX", "XXX"));
            out.add(shaped(m + "_leggings", 1, key, "XXX", "X X", "X X"));
            out.add(shaped(m + "_boots", 1, key, "X X", "X X"));
        }
        return out;
    }

    private static Ingredient tag(String name) {
        return Ingredient.m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(name)));
    }

    private static Ingredient item(String name) {
        return Ingredient.m_43929_(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(name)));
    }

    private static ItemStack result(String name, int count) {
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(name)), count);
    }

    private static Recipe<?> shaped(String name, int count, Map<Character, Ingredient> key, String... pattern) {
        return RecipeManager.shaped(new ResourceLocation(name), pattern, key, result(name, count));
    }
}
