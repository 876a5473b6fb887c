// Stand-in of Minecraft 1.20.1's net.minecraft.world.effect.MobEffectInstance: an effect with duration and amplifier; counts down each tick.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect f_19502_; // effect
    private int f_19503_; // duration
    private int f_19504_; // amplifier

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.f_19502_ = effect;
        this.f_19503_ = duration;
        this.f_19504_ = amplifier;
    }

    public MobEffect m_19544_() { return f_19502_; } // getEffect

    public int m_19564_() { return f_19504_; } // getAmplifier

    public boolean m_19558_(MobEffectInstance other) { // update
        if (other.f_19504_ > f_19504_ || other.f_19504_ == f_19504_ && other.f_19503_ > f_19503_) {
            f_19504_ = other.f_19504_;
            f_19503_ = other.f_19503_;
            return true;
        }
        return false;
    }

    public boolean m_19552_(LivingEntity entity, Runnable onChange) { // tick
        if (f_19503_ > 0) f_19503_--;
        return f_19503_ > 0;
    }
}
