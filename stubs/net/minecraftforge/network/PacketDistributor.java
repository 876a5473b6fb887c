// Stand-in of Forge 47's net.minecraftforge.network.PacketDistributor: picks the receivers of a message (one player, all players).
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(s -> List.of(s.get()));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(s -> List.copyOf(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()));

    private final Function<Supplier<T>, List<ServerPlayer>> receivers;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> receivers) { this.receivers = receivers; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(receivers.apply(input)); }

    public PacketTarget noArg() { return with(() -> null); }

    public record PacketTarget(List<ServerPlayer> players) {}
}
