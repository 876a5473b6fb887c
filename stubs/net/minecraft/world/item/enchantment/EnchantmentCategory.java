// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentCategory: which items an enchantment may go on.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
    ARMOR,
    WEAPON,
    DIGGER,
    BREAKABLE;

    public boolean m_7454_(Item item) { // canEnchant
        return switch (this) {
            case ARMOR -> item instanceof ArmorItem;
            case WEAPON -> item instanceof SwordItem;
            case DIGGER -> item instanceof DiggerItem;
            case BREAKABLE -> item.m_41465_();
        };
    }
}
