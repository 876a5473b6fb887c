// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.crafting.RecipeType: the kinds of recipes (the ones the code asks for).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting"); // CRAFTING
    RecipeType<SmithingRecipe> f_44113_ = m_44119_("smithing"); // SMITHING

    static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) { // register
        ResourceLocation id = new ResourceLocation(name);
        return new RecipeType<T>() {
            @Override
            public String toString() {
                return id.toString();
            }
        };
    }
}
