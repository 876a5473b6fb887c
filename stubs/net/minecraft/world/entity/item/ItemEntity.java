// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.item.ItemEntity: a dropped item stack lying in the level (thrower, pickup delay, age).
package net.minecraft.world.entity.item;

import java.util.UUID;

import javax.annotation.Nullable;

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
    public int lifespan = 6000;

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

    public void m_32052_(@Nullable UUID thrower) { this.f_31983_ = thrower; } // setThrower

    public void m_32010_(int ticks) { this.f_31986_ = ticks; } // setPickUpDelay

    @Override
    public Component m_7755_() { return Component.m_237115_(item.m_41778_()); } // getName

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (f_31986_ > 0 && f_31986_ != 32767) f_31986_--;
        if (f_31985_ != -32768) f_31985_++;
        if (item.m_41619_() || f_31985_ >= lifespan) m_146870_();
    }
}
