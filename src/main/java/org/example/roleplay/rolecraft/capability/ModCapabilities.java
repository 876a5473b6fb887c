/*
 * Registers the IPlayerRoles capability type with Forge through a static handler that the
 * annotation subscribes to the mod event bus, so the capability can be attached to and looked up
 * on entities.
 */
package org.example.roleplay.rolecraft.capability;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rolecraft", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCapabilities {

    @SubscribeEvent
    public static void onRegister(RegisterCapabilitiesEvent e) {
        e.register(IPlayerRoles.class);
    }
}
