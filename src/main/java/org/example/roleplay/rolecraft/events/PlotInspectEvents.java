/*
 * Lets a server player right-click another player while holding the plot inspect tool, as judged
 * by ModCommands.isPlotInspectTool, and sends the viewer that player's plot info through
 * ModCommands.sendPlotInspectorInfo.
 */
package org.example.roleplay.rolecraft.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.roleplay.rolecraft.commands.ModCommands;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlotInspectEvents {

    @SubscribeEvent
    public static void onRightClickPlayer(PlayerInteractEvent.EntityInteractSpecific e) {
        if (!(e.getEntity() instanceof ServerPlayer viewer) || viewer.m_9236_().f_46443_) return;
        if (!(e.getTarget() instanceof ServerPlayer target)) return;

        ItemStack held = viewer.m_21120_(e.getHand());
        if (!ModCommands.isPlotInspectTool(held)) return;

        ModCommands.sendPlotInspectorInfo(viewer, target);
        // The cancel comes only after the info is sent, so clicks made without the tool keep their
        // normal handling.
        e.setCanceled(true);
        e.setCancellationResult(InteractionResult.SUCCESS);
    }
}
