// Stand-in of Forge 47's net.minecraftforge.client.event.RenderNameTagEvent: an entity's name tag is about to be drawn (not cancelable; DENY hides it, ALLOW forces it).
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityEvent;

public class RenderNameTagEvent extends EntityEvent {
    public RenderNameTagEvent(Entity entity, Component content) {
        super(entity);
    }
}
