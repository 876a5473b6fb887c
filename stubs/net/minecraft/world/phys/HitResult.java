// Stand-in of Minecraft 1.20.1's net.minecraft.world.phys.HitResult: where a ray hit (location).
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 f_82445_; // location

    protected HitResult(Vec3 location) {
        this.f_82445_ = location;
    }
}
