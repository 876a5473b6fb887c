/*
 * Records which blocks a server player places or breaks in OwnedBlocks and tells that player's
 * client with a matching placed or removed packet. Both handlers run at LOWEST priority, so
 * placements or breaks cancelled earlier, for example by the newbie restriction handler, are not
 * delivered to them under Forge's default handling of cancelled events.
 */
package org.example.roleplay.rolecraft.events;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.NetworkDirection;

import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.OwnedBlockPlacedPacket;
import org.example.roleplay.rolecraft.network.OwnedBlockRemovedPacket;
import org.example.roleplay.rolecraft.util.OwnedBlocks;

/**
 * Events to track placed and removed blocks for player ownership.
 */
public class OwnershipEvents {
    /**
     * These are instance methods with no bus annotation, so they only take effect once an instance
     * is registered on the event bus.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlace(BlockEvent.EntityPlaceEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;
        BlockPos pos = e.getPos();
        OwnedBlocks.markPlaced(sp, pos);
        // The packet carries the level key from m_46472_ and the position, and it goes only to the
        // placing player's connection.
        ModNetwork.CHANNEL.sendTo(new OwnedBlockPlacedPacket(sp.m_9236_().m_46472_(), pos), sp.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onBreak(BlockEvent.BreakEvent e) {
        if (!(e.getPlayer() instanceof ServerPlayer sp)) return;
        if (sp.m_9236_().f_46443_) return;
        BlockPos pos = e.getPos();
        // Unmarks using the breaking player, mirroring markPlaced, and sends the removal only to
        // that player.
        OwnedBlocks.unmark(sp, pos);
        ModNetwork.CHANNEL.sendTo(new OwnedBlockRemovedPacket(sp.m_9236_().m_46472_(), pos), sp.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }
}
