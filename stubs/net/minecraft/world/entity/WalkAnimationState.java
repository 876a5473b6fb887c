// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.WalkAnimationState: limb swing speed and position of a walking entity.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float f_267371_; // speedOld
    private float f_267406_; // speed
    private float f_267358_; // position

    public void m_267771_(float speed) { this.f_267406_ = speed; } // setSpeed

    public void m_267566_(float target, float factor) { // update
        this.f_267371_ = f_267406_;
        this.f_267406_ += (target - f_267406_) * factor;
        this.f_267358_ += f_267406_;
    }

    public float m_267731_() { return f_267406_; } // speed

    public float m_267711_(float partialTick) { return f_267371_ + (f_267406_ - f_267371_) * partialTick; } // speed

    public float m_267756_() { return f_267358_; } // position
}
