// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.ArmorMaterial: an armour material (durability and defense per piece, enchantability, repair item).
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface ArmorMaterial {
    int m_266425_(ArmorItem.Type type); // getDurabilityForType

    int m_7366_(ArmorItem.Type type); // getDefenseForType

    int m_6646_(); // getEnchantmentValue

    Ingredient m_6230_(); // getRepairIngredient

    String m_6082_(); // getName

    float m_6651_(); // getToughness
}
