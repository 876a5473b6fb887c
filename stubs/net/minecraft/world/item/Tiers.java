// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.Tiers: the vanilla tool tiers the stand-in's tools use, with their real numbers.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    WOOD(0, 59, 2.0F, 0.0F, 15, () -> Ingredient.m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("planks")))),
    STONE(1, 131, 4.0F, 1.0F, 5, () -> Ingredient.m_204132_(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("stone_tool_materials")))),
    IRON(2, 250, 6.0F, 2.0F, 14, () -> Ingredient.m_43929_(Items.f_42416_)),
    DIAMOND(3, 1561, 8.0F, 3.0F, 10, () -> Ingredient.m_43929_(Items.f_42415_));

    private final int f_43322_; // level
    private final int f_43323_; // uses
    private final float f_43324_; // speed
    private final float f_43325_; // damage
    private final int f_43326_; // enchantmentValue
    private final Supplier<Ingredient> repair;

    Tiers(int level, int uses, float speed, float damage, int enchantmentValue, Supplier<Ingredient> repair) {
        this.f_43322_ = level;
        this.f_43323_ = uses;
        this.f_43324_ = speed;
        this.f_43325_ = damage;
        this.f_43326_ = enchantmentValue;
        this.repair = repair;
    }

    @Override
    public int m_6609_() {
        return f_43323_;
    }

    @Override
    public float m_6624_() {
        return f_43324_;
    }

    @Override
    public float m_6631_() {
        return f_43325_;
    }

    @Override
    public int m_6604_() {
        return f_43322_;
    }

    @Override
    public int m_6601_() {
        return f_43326_;
    }

    @Override
    public Ingredient m_6282_() {
        return repair.get();
    }
}
