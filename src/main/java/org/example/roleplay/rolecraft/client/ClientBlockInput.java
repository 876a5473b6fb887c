/*
 * An empty class registered on the client Forge event bus; it declares no handlers, so it reacts
 * to no events.
 */
package org.example.roleplay.rolecraft.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientBlockInput {
}
