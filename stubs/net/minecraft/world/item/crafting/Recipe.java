// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.crafting.Recipe: a recipe over a container: match, result, what stays in the grid.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level); // matches

    ItemStack m_5874_(C container, RegistryAccess access); // assemble

    boolean m_8004_(int width, int height); // canCraftInDimensions

    ItemStack m_8043_(RegistryAccess access); // getResultItem

    /** getRemainingItems: what each slot keeps after crafting (a water bucket leaves a bucket). */
    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> out = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < out.size(); i++) {
            Item item = container.m_8020_(i).m_41720_();
            if (item.m_41470_()) out.set(i, new ItemStack(item.m_41469_()));
        }
        return out;
    }

    ResourceLocation m_6423_(); // getId

    RecipeType<?> m_6671_(); // getType
}
