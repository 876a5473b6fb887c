// Stand-in of Minecraft 1.20.1's net.minecraft.client.Camera: the camera position (no rendering).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;

    public Vec3 m_90583_() { // getPosition
        return position;
    }
}
