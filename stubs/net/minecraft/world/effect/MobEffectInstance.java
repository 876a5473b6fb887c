// Stand-in of Minecraft 1.20.1's net.minecraft.world.effect.MobEffectInstance: an effect with duration, amplifier and flags; counts down each tick.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect f_19502_; // effect
    private int f_19503_; // duration
    private int f_19504_; // amplifier
    private boolean f_19505_; // ambient
    private boolean f_19507_; // visible
    private boolean f_19508_; // showIcon

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.f_19502_ = effect;
        this.f_19503_ = duration;
        this.f_19504_ = amplifier;
        this.f_19505_ = ambient;
        this.f_19507_ = visible;
        this.f_19508_ = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.f_19502_, other.f_19503_, other.f_19504_, other.f_19505_, other.f_19507_, other.f_19508_);
    }

    public MobEffect m_19544_() { return f_19502_; } // getEffect

    public int m_19557_() { return f_19503_; } // getDuration

    public int m_19564_() { return f_19504_; } // getAmplifier

    public boolean m_19571_() { return f_19505_; } // isAmbient

    public boolean m_19572_() { return f_19507_; } // isVisible

    public boolean m_19575_() { return f_19508_; } // showIcon

    public String m_19576_() { return f_19502_.m_19481_(); } // getDescriptionId

    /** Merges a new application: a higher amplifier, or the same one lasting longer, replaces the values. */
    public boolean m_19558_(MobEffectInstance other) { // update
        boolean changed = false;
        if (other.f_19504_ > f_19504_) {
            f_19504_ = other.f_19504_;
            f_19503_ = other.f_19503_;
            changed = true;
        } else if (other.f_19504_ == f_19504_ && other.f_19503_ > f_19503_) {
            f_19503_ = other.f_19503_;
            changed = true;
        }
        if (other.f_19505_ != f_19505_) { f_19505_ = other.f_19505_; changed = true; }
        if (other.f_19507_ != f_19507_) { f_19507_ = other.f_19507_; changed = true; }
        if (other.f_19508_ != f_19508_) { f_19508_ = other.f_19508_; changed = true; }
        return changed;
    }

    /** One tick: applies the effect's action when due and counts down; false once it has run out. */
    public boolean m_19552_(LivingEntity entity, Runnable onChange) { // tick
        if (f_19503_ > 0) {
            if (f_19502_.m_6584_(f_19503_, f_19504_)) f_19502_.m_6742_(entity, f_19504_);
            f_19503_--;
        }
        return f_19503_ > 0;
    }

    @Override
    public String toString() {
        return m_19576_() + (f_19504_ > 0 ? " x " + (f_19504_ + 1) : "") + ", Duration: " + f_19503_;
    }
}
