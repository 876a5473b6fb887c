// Stand-in of Forge 47's net.minecraftforge.client.event.RenderNameTagEvent: an entity's name tag is about to be drawn (not cancelable; DENY hides it, ALLOW forces it).
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Event;

// Forge also passes the renderer, pose stack, buffers, light and partial tick; nothing here reads them.
@Event.HasResult
public class RenderNameTagEvent extends EntityEvent {
    private final Component originalContent;
    private Component content;

    public RenderNameTagEvent(Entity entity, Component content) {
        super(entity);
        this.originalContent = content;
        this.content = content;
    }

    public Component getOriginalContent() {
        return originalContent;
    }

    /** The text that will be drawn. */
    public Component getContent() {
        return content;
    }

    public void setContent(Component content) {
        this.content = content;
    }
}
