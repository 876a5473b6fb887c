package org.example.roleplay.rolecraft.client;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client copy of the blocks its player placed (OwnedBlockPlaced/RemovedPacket through ClientPacketHandlers),
 * for the session: cleared when the player logs out.
 */
@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT)
public class ClientOwnedBlocks {
    private static final Map<ResourceLocation, Set<BlockPos>> OWN = new ConcurrentHashMap<>();

    private ClientOwnedBlocks() {}

    public static void add(ResourceLocation dim, BlockPos pos) {
        OWN.computeIfAbsent(dim, d -> ConcurrentHashMap.newKeySet()).add(pos);
    }

    public static void remove(ResourceLocation dim, BlockPos pos) {
        Set<BlockPos> set = OWN.get(dim);
        if (set != null) set.remove(pos);
    }

    public static boolean isOwn(ResourceKey<Level> dim, BlockPos pos) {
        Set<BlockPos> set = OWN.get(dim.m_135782_());
        return set != null && set.contains(pos);
    }

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut e) {
        OWN.clear();
    }
}
