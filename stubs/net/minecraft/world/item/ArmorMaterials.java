// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.ArmorMaterials: the vanilla armour materials the stand-in's armour uses, with their real numbers.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, new int[]{1, 2, 3, 1}, 15, 0.0F, () -> Ingredient.m_43929_(Items.byId("leather"))),
    IRON("iron", 15, new int[]{2, 5, 6, 2}, 9, 0.0F, () -> Ingredient.m_43929_(Items.f_42416_)),
    DIAMOND("diamond", 33, new int[]{3, 6, 8, 3}, 10, 2.0F, () -> Ingredient.m_43929_(Items.f_42415_));

    private static final int[] HEALTH = {13, 15, 16, 11};

    private final String f_40461_; // name
    private final int f_40462_; // durabilityMultiplier
    private final int[] f_265908_; // protectionFunctionForType
    private final int f_40464_; // enchantmentValue
    private final float f_40466_; // toughness
    private final Supplier<Ingredient> repair;

    ArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue, float toughness, Supplier<Ingredient> repair) {
        this.f_40461_ = name;
        this.f_40462_ = durabilityMultiplier;
        this.f_265908_ = defense;
        this.f_40464_ = enchantmentValue;
        this.f_40466_ = toughness;
        this.repair = repair;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return HEALTH[3 - type.ordinal()] * f_40462_;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return f_265908_[3 - type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return f_40464_;
    }

    @Override
    public Ingredient m_6230_() {
        return repair.get();
    }

    @Override
    public String m_6082_() {
        return f_40461_;
    }

    @Override
    public float m_6651_() {
        return f_40466_;
    }
}
