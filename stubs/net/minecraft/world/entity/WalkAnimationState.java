// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.WalkAnimationState: limb swing speed of a walking entity.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float f_267406_; // speed

    public void m_267566_(float target, float factor) { // update
        this.f_267406_ += (target - f_267406_) * factor;
    }

    public float m_267731_() { return f_267406_; } // speed
}
