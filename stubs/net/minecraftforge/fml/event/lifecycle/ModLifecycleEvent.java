// Stand-in of Forge 47's net.minecraftforge.fml.event.lifecycle.ModLifecycleEvent: a MOD-bus lifecycle event for one mod.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModContainer;

public class ModLifecycleEvent extends Event {
    public ModLifecycleEvent(ModContainer container) {}
}
