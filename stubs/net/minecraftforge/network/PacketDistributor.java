// Stand-in of Forge 47's net.minecraftforge.network.PacketDistributor: picks the receivers of a message (one player, all players, the server).
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    /** One player, to the client. */
    public static final PacketDistributor<ServerPlayer> PLAYER =
            new PacketDistributor<>(s -> () -> List.of(s.get()), NetworkDirection.PLAY_TO_CLIENT);
    /** Every player on the server, to the client. */
    public static final PacketDistributor<Void> ALL =
            new PacketDistributor<>(s -> PacketDistributor::allPlayers, NetworkDirection.PLAY_TO_CLIENT);
    /** The server, from the client. */
    public static final PacketDistributor<Void> SERVER =
            new PacketDistributor<>(s -> List::of, NetworkDirection.PLAY_TO_SERVER);

    private final Function<Supplier<T>, Supplier<List<ServerPlayer>>> receivers;
    private final NetworkDirection direction;

    public PacketDistributor(Function<Supplier<T>, Supplier<List<ServerPlayer>>> receivers, NetworkDirection direction) {
        this.receivers = receivers;
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(receivers.apply(input), direction); }

    public PacketTarget noArg() { return new PacketTarget(receivers.apply(() -> null), direction); }

    private static List<ServerPlayer> allPlayers() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? List.of() : new ArrayList<>(server.m_6846_().m_11314_());
    }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;
        private final NetworkDirection direction;

        PacketTarget(Supplier<List<ServerPlayer>> players, NetworkDirection direction) {
            this.players = players;
            this.direction = direction;
        }

        public NetworkDirection getDirection() { return direction; }

        /** The receiving players, looked up now (empty for SERVER). */
        public List<ServerPlayer> players() { return players.get(); }
    }
}
