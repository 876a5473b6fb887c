// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.crafting.SmithingRecipe: a smithing-table recipe (template + base + addition); the stand-in knows none.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

public interface SmithingRecipe extends Recipe<Container> {
    @Override
    default RecipeType<?> m_6671_() {
        return RecipeType.f_44113_;
    }
}
