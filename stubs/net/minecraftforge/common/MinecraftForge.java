// Stand-in of Forge 47's net.minecraftforge.common.MinecraftForge: holds the FORGE event bus (game events).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus();
}
