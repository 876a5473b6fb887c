// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.ArmorMaterials: the vanilla armour materials with their real numbers.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.function.Supplier;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, defense(1, 2, 3, 1), 15, 0.0F, 0.0F, () -> Ingredient.m_43929_(Items.byId("leather"))),
    CHAIN("chainmail", 15, defense(1, 4, 5, 2), 12, 0.0F, 0.0F, () -> Ingredient.m_43929_(Items.f_42416_)),
    IRON("iron", 15, defense(2, 5, 6, 2), 9, 0.0F, 0.0F, () -> Ingredient.m_43929_(Items.f_42416_)),
    GOLD("gold", 7, defense(1, 3, 5, 2), 25, 0.0F, 0.0F, () -> Ingredient.m_43929_(Items.byId("gold_ingot"))),
    DIAMOND("diamond", 33, defense(3, 6, 8, 3), 10, 2.0F, 0.0F, () -> Ingredient.m_43929_(Items.f_42415_)),
    TURTLE("turtle", 25, defense(2, 5, 6, 2), 9, 0.0F, 0.0F, () -> Ingredient.m_43929_(Items.byId("scute"))),
    NETHERITE("netherite", 37, defense(3, 6, 8, 3), 15, 3.0F, 0.1F, () -> Ingredient.m_43929_(Items.byId("netherite_ingot")));

    // HEALTH_FUNCTION_FOR_TYPE: durability = multiplier x this per piece
    private static final EnumMap<ArmorItem.Type, Integer> f_265987_ = new EnumMap<>(ArmorItem.Type.class);

    static {
        f_265987_.put(ArmorItem.Type.BOOTS, 13);
        f_265987_.put(ArmorItem.Type.LEGGINGS, 15);
        f_265987_.put(ArmorItem.Type.CHESTPLATE, 16);
        f_265987_.put(ArmorItem.Type.HELMET, 11);
    }

    private final String f_40461_;    // name
    private final int f_40462_;       // durabilityMultiplier
    private final EnumMap<ArmorItem.Type, Integer> f_265908_; // protectionFunctionForType
    private final int f_40464_;       // enchantmentValue
    private final float f_40466_;     // toughness
    private final float f_40467_;     // knockbackResistance
    private final Supplier<Ingredient> repair;

    ArmorMaterials(String name, int durabilityMultiplier, EnumMap<ArmorItem.Type, Integer> defense, int enchantmentValue,
                   float toughness, float knockbackResistance, Supplier<Ingredient> repair) {
        this.f_40461_ = name;
        this.f_40462_ = durabilityMultiplier;
        this.f_265908_ = defense;
        this.f_40464_ = enchantmentValue;
        this.f_40466_ = toughness;
        this.f_40467_ = knockbackResistance;
        this.repair = repair;
    }

    private static EnumMap<ArmorItem.Type, Integer> defense(int boots, int leggings, int chestplate, int helmet) {
        EnumMap<ArmorItem.Type, Integer> m = new EnumMap<>(ArmorItem.Type.class);
        m.put(ArmorItem.Type.BOOTS, boots);
        m.put(ArmorItem.Type.LEGGINGS, leggings);
        m.put(ArmorItem.Type.CHESTPLATE, chestplate);
        m.put(ArmorItem.Type.HELMET, helmet);
        return m;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return f_265987_.get(type) * f_40462_;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return f_265908_.get(type);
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

    @Override
    public float m_6649_() {
        return f_40467_;
    }
}
