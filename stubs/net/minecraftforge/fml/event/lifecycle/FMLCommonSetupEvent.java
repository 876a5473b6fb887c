// Stand-in of Forge 47's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent: the MOD-bus setup event for both sides.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.fml.ModContainer;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent(ModContainer container) { super(container); }
}
