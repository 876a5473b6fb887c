// Stand-in of Forge 47's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent: the MOD-bus setup event of the client.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.fml.ModContainer;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent(ModContainer container) { super(container); }
}
