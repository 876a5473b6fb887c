// Stand-in of Forge 47's net.minecraftforge.fml.event.lifecycle.ModLifecycleEvent: a MOD-bus lifecycle event for one mod.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModContainer;

public class ModLifecycleEvent extends Event {
    private final ModContainer container;

    public ModLifecycleEvent(ModContainer container) { this.container = container; }

    public final String description() {
        String cn = getClass().getName();
        return cn.substring(cn.lastIndexOf('.') + 1);
    }

    @Override
    public String toString() { return description() + " for " + container.getModId(); }
}
