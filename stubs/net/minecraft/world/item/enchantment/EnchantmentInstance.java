// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentInstance: an enchantment at a level (weighted by its rarity when picked).
package net.minecraft.world.item.enchantment;

public class EnchantmentInstance {
    public final Enchantment f_44947_; // enchantment
    public final int f_44948_; // level

    public EnchantmentInstance(Enchantment enchantment, int level) {
        this.f_44947_ = enchantment;
        this.f_44948_ = level;
    }

    int weight() {
        return f_44947_.m_44699_().m_44716_();
    }
}
