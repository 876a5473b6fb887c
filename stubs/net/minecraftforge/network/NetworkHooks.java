// Stand-in of Forge 47's net.minecraftforge.network.NetworkHooks: openScreen opens a menu for a server player (the extra data only builds the client's copy, which the stand-in does not keep).
package net.minecraftforge.network;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static final Map<ServerPlayer, Integer> COUNTERS = new WeakHashMap<>();

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
        if (player.f_36096_ != player.f_36095_) player.m_6915_(); // closeContainer
        int windowId = COUNTERS.merge(player, 1, (a, b) -> a % 100 + 1);
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (menu != null) player.f_36096_ = menu; // containerMenu
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) { openScreen(player, containerSupplier); }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) { openScreen(player, containerSupplier); }
}
