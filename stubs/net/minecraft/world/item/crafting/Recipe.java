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

    ResourceLocation m_6423_(); // getId

    RecipeType<?> m_6671_(); // getType

    default NonNullList<ItemStack> m_7457_(C container) { // getRemainingItems: what each used item leaves in the grid (an empty bucket)
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < remaining.size(); i++) {
            Item item = container.m_8020_(i).m_41720_();
            if (item.m_41470_()) remaining.set(i, new ItemStack(item.m_41469_()));
        }
        return remaining;
    }
}
