// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.Mob: a living entity with its own hand and armour items; player interaction goes to mobInteract.
package net.minecraft.world.entity;

import net.minecraft.core.NonNullList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final NonNullList<ItemStack> f_21350_ = NonNullList.m_122780_(2, ItemStack.f_41583_); // handItems
    private final NonNullList<ItemStack> f_21351_ = NonNullList.m_122780_(4, ItemStack.f_41583_); // armorItems

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? f_21350_.get(slot.m_20749_()) : f_21351_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) f_21350_.set(slot.m_20749_(), stack);
        else f_21351_.set(slot.m_20749_(), stack);
    }

    @Override
    public final InteractionResult m_6096_(Player player, InteractionHand hand) { // interact
        if (!m_6084_()) return InteractionResult.PASS;
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; } // mobInteract
}
