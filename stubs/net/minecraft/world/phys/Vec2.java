// Stand-in of Minecraft 1.20.1's net.minecraft.world.phys.Vec2: an immutable float pair (rotation of a command source).
package net.minecraft.world.phys;

public class Vec2 {
    public static final Vec2 f_82462_ = new Vec2(0.0F, 0.0F); // ZERO
    public final float f_82470_; // x
    public final float f_82471_; // y

    public Vec2(float x, float y) {
        this.f_82470_ = x;
        this.f_82471_ = y;
    }
}
