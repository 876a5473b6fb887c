// Stand-in of Forge 47's net.minecraftforge.network.NetworkHooks: openScreen opens a menu for a server player (the extra data only builds the client's copy, which the stand-in does not keep).
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
        player.m_5893_(containerSupplier); // openMenu
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) { openScreen(player, containerSupplier); }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) { openScreen(player, containerSupplier); }
}
