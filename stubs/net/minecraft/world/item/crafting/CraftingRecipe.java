// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.crafting.CraftingRecipe: a crafting-table (or inventory grid) recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    @Override
    default RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }
}
