// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.SwordItem: a sword of a tier (damage; cuts cobwebs fast).
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;

public class SwordItem extends TieredItem {
    private final float f_43266_; // attackDamage
    private final float f_43267_; // attackSpeed

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties);
        this.f_43266_ = (float) attackDamage + tier.m_6631_();
        this.f_43267_ = attackSpeed;
    }

    @Override
    public boolean m_8096_(BlockState state) {
        return net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).m_135815_().equals("cobweb");
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != EquipmentSlot.MAINHAND) return super.m_7167_(slot);
        return ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", (double) f_43266_, AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", (double) f_43267_, AttributeModifier.Operation.ADDITION));
    }
}
