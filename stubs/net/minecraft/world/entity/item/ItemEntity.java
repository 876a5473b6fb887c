// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.item.ItemEntity: a dropped item stack lying in the level (thrower, pickup delay, age).
package net.minecraft.world.entity.item;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int f_31985_; // age
    private int f_31986_; // pickupDelay
    @Nullable
    private UUID f_31983_; // thrower
    public int lifespan = 6000; // Forge

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        m_32045_(stack);
    }

    public ItemStack m_32055_() { return item; } // getItem

    public void m_32045_(ItemStack stack) { this.item = stack; } // setItem

    @Nullable
    public UUID m_32057_() { return f_31983_; } // getThrower (1.20.1: UUID of the thrower)

    public void m_32052_(@Nullable UUID thrower) { this.f_31983_ = thrower; } // setThrower

    public void m_32010_(int ticks) { this.f_31986_ = ticks; } // setPickUpDelay

    public void m_32060_() { this.f_31986_ = 10; } // setDefaultPickUpDelay

    public boolean m_32063_() { return f_31986_ > 0; } // hasPickUpDelay

    public int m_32059_() { return f_31985_; } // getAge

    @Override
    public Component m_7755_() { // getName
        Component custom = m_7770_();
        return custom != null ? custom : Component.m_237115_(item.m_41778_());
    }

    @Override
    public void m_8119_() { // tick: counts pickup delay and age; despawns at its lifespan or when the stack is gone
        super.m_8119_();
        if (f_31986_ > 0 && f_31986_ != 32767) f_31986_--;
        if (f_31985_ != -32768) f_31985_++;
        if (item.m_41619_() || f_31985_ >= lifespan) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) f_31985_);
        tag.m_128376_("PickupDelay", (short) f_31986_);
        if (f_31983_ != null) tag.m_128362_("Thrower", f_31983_);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        f_31985_ = tag.m_128448_("Age");
        f_31986_ = tag.m_128448_("PickupDelay");
        if (tag.m_128403_("Thrower")) f_31983_ = tag.m_128342_("Thrower");
        m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
    }
}
