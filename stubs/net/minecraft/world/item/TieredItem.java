// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.TieredItem: an item made of a tool tier (durability, enchantability, repair).
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier f_43306_; // tier

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.f_43306_ = tier;
    }

    public Tier m_43314_() { // getTier
        return f_43306_;
    }

    @Override
    public int m_6473_() {
        return f_43306_.m_6601_();
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repairWith) {
        return f_43306_.m_6282_().test(repairWith) || super.m_6832_(stack, repairWith);
    }
}
