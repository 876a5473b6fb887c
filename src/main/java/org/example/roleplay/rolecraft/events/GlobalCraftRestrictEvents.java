/*
 * Registers a static listener for player item-crafted events on the Forge event bus under mod id
 * rolecraft.
 */
package org.example.roleplay.rolecraft.events;

import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rolecraft")
public class GlobalCraftRestrictEvents {

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
    }


    private static boolean isToolOrArmor(Item item) {
        return false;
    }

}
