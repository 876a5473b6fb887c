// Stand-in of Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRenderDispatcher: entity rendering draws nothing; it records the entities it is asked to draw.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public final List<Entity> drawn = new ArrayList<>();

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yRot, float partialTick,
                                             PoseStack pose, MultiBufferSource buffers, int packedLight) { // render
        drawn.add(entity);
    }
}
