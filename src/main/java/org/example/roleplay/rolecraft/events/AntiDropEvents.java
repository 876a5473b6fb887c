/*
 * Stops players from throwing away tool items that carry certain exact names: the server-side toss
 * is cancelled and the stack is put back into the inventory.
 */
package org.example.roleplay.rolecraft.events;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AntiDropEvents {

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent e) {
        // Only server players are handled; other tossers and empty stacks pass through untouched.
        if (!(e.getPlayer() instanceof ServerPlayer sp)) return;

        ItemStack stack = e.getEntity().m_32055_();
        if (stack.m_41619_()) return;

        // Names are compared against the whole display string, case-sensitively, so a renamed or
        // differently worded stack can still be dropped.
        if (stack.m_41720_() == Items.f_42424_) {
            Component name = stack.m_41786_();
            if (name != null) {
                String s = name.getString();
                if ("Plot Create".equals(s) || "City Create".equals(s) || "City Edit".equals(s)) {
                    e.setCanceled(true);
                }
            }
        }

        if (stack.m_41720_() == Items.f_42398_) {
            Component name = stack.m_41786_();
            if (name != null && ("Plot Select".equals(name.getString()) || "Plot Inspect".equals(name.getString()))) {
                e.setCanceled(true);
            }
        }
        if (e.isCanceled()) sp.m_150109_().m_150079_(stack); // a cancelled toss drops the stack from the world: give it back
    }
}
