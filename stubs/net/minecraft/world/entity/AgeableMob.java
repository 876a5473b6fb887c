// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.AgeableMob: a mob with an age (negative = baby, positive = breeding cooldown).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    protected int f_146733_; // age

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public int m_146764_() { return f_146733_; } // getAge
}
