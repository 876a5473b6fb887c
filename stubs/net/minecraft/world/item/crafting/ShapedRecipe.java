// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.crafting.ShapedRecipe: a pattern of ingredients (placed anywhere in the grid, or mirrored) giving a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    final int f_44146_; // width
    final int f_44147_; // height
    final NonNullList<Ingredient> f_44148_; // recipeItems
    final ItemStack f_44149_; // result
    private final ResourceLocation f_44150_; // id

    public ShapedRecipe(ResourceLocation id, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.f_44150_ = id;
        this.f_44146_ = width;
        this.f_44147_ = height;
        this.f_44148_ = ingredients;
        this.f_44149_ = result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return f_44150_;
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        for (int x = 0; x <= grid.m_39347_() - f_44146_; x++) {
            for (int y = 0; y <= grid.m_39346_() - f_44147_; y++) {
                if (matches(grid, x, y, true) || matches(grid, x, y, false)) return true;
            }
        }
        return false;
    }

    private boolean matches(CraftingContainer grid, int offX, int offY, boolean mirrored) {
        for (int gx = 0; gx < grid.m_39347_(); gx++) {
            for (int gy = 0; gy < grid.m_39346_(); gy++) {
                int rx = gx - offX;
                int ry = gy - offY;
                Ingredient want = Ingredient.f_43901_;
                if (rx >= 0 && ry >= 0 && rx < f_44146_ && ry < f_44147_) {
                    want = f_44148_.get(mirrored ? f_44146_ - rx - 1 + ry * f_44146_ : rx + ry * f_44146_);
                }
                if (!want.test(grid.m_8020_(gx + gy * grid.m_39347_()))) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) {
        return f_44149_.m_41777_();
    }
}
