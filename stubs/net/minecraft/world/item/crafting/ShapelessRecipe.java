// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.crafting.ShapelessRecipe: a set of ingredients in any arrangement giving a result.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation f_44269_; // id
    final ItemStack f_44272_; // result
    final NonNullList<Ingredient> f_44273_; // ingredients

    public ShapelessRecipe(ResourceLocation id, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.f_44269_ = id;
        this.f_44272_ = result;
        this.f_44273_ = ingredients;
    }

    @Override
    public ResourceLocation m_6423_() {
        return f_44269_;
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack s = grid.m_8020_(i);
            if (!s.m_41619_()) inputs.add(s);
        }
        return inputs.size() == f_44273_.size() && assign(inputs, 0, new boolean[f_44273_.size()]);
    }

    private boolean assign(List<ItemStack> inputs, int index, boolean[] used) {
        if (index == inputs.size()) return true;
        for (int i = 0; i < f_44273_.size(); i++) {
            if (!used[i] && f_44273_.get(i).test(inputs.get(index))) {
                used[i] = true;
                if (assign(inputs, index + 1, used)) return true;
                used[i] = false;
            }
        }
        return false;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) {
        return f_44272_.m_41777_();
    }
}
