// Stand-in of Minecraft 1.20.1's net.minecraft.client.Camera: the camera position (the viewed entity's position; no rendering).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;

    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) { // setup
        this.position = entity.m_20182_();
    }

    public Vec3 m_90583_() { // getPosition
        return position;
    }
}
