// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.crafting.Recipe: a recipe over a container: match, result, what stays in the grid.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level); // matches

    ItemStack m_5874_(C container, RegistryAccess access); // assemble

    ResourceLocation m_6423_(); // getId

    RecipeType<?> m_6671_(); // getType
}
