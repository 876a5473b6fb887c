// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.AgeableMob: a mob with an age (negative = baby, positive = breeding cooldown).
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    protected int f_146733_; // age

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public int m_146764_() { return f_146733_; } // getAge

    public void m_146762_(int age) { this.f_146733_ = age; } // setAge

    public boolean m_6162_() { return f_146733_ < 0; } // isBaby

    @Override
    public void m_8119_() { // tick: age grows towards 0
        super.m_8119_();
        if (m_6084_() && !m_9236_().f_46443_) {
            if (f_146733_ < 0) f_146733_++;
            else if (f_146733_ > 0) f_146733_--;
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", f_146733_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_146733_ = tag.m_128451_("Age");
    }
}
