// Stand-in of Forge 47's net.minecraftforge.network.NetworkHooks: openScreen opens a menu for a server player and sends its extra data (a FriendlyByteBuf) to the client.
package net.minecraftforge.network;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHooks {
    /** Stand-in wiring, set by the launcher: the local client's side of an opened menu (Forge's OpenContainer message):
     *  it builds the client menu with serverMenu.m_6772_().create(windowId, inventory, extraData) and opens its screen. */
    public interface ClientMenuOpener {
        void open(ServerPlayer player, int windowId, AbstractContainerMenu serverMenu, Component title, FriendlyByteBuf extraData);
    }

    public static ClientMenuOpener clientMenuOpener = (p, id, m, t, d) -> {};

    /** ServerPlayer's containerCounter: window ids 1..100. */
    private static final Map<ServerPlayer, Integer> COUNTERS = new WeakHashMap<>();

    private NetworkHooks() {}

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
        openScreen(player, containerSupplier, buf -> {});
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != player.f_36095_) player.m_6915_(); // closeContainer
        int windowId;
        synchronized (COUNTERS) {
            windowId = COUNTERS.getOrDefault(player, 0) % 100 + 1;
            COUNTERS.put(player, windowId);
        }
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        if (extraData.readableBytes() > 32600) {
            throw new IllegalArgumentException("Invalid PacketBuffer for openGui, found " + extraData.readableBytes() + " bytes");
        }
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu; // containerMenu
        if (SimpleChannel.isLocalClient.test(player)) {
            clientMenuOpener.open(player, windowId, menu, containerSupplier.m_5446_(), new FriendlyByteBuf(extraData.toByteArray()));
        }
    }
}
