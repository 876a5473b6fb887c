/*
 * Hides players whose UUIDs are in VanishClientCache.VANISHED by denying their name tag and
 * cancelling their model render. When the local player is vanished too (SELF_VANISHED), vanished
 * players stay visible.
 */
package org.example.roleplay.rolecraft.client;

import java.util.UUID;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT)
public class ClientVanishEvents {
    @SubscribeEvent
    public static void onRenderNameTag(RenderNameTagEvent e) {
        if (e.getEntity() == null) return;
        UUID id = e.getEntity().m_20148_();
        if (VanishClientCache.VANISHED.contains(id) && !VanishClientCache.SELF_VANISHED) {
            // DENY forces the tag off even for entities that would otherwise show one.
            e.setResult(Event.Result.DENY);
        }
    }

    /**
     * HIGH priority runs this before normal-priority listeners, so those that skip cancelled
     * events never draw a hidden player.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onRenderPlayer(RenderPlayerEvent.Pre e) {
        if (e.getEntity() == null) return;
        UUID id = e.getEntity().m_20148_();
        if (VanishClientCache.VANISHED.contains(id) && !VanishClientCache.SELF_VANISHED) {
            e.setCanceled(true);
        }
    }
}
