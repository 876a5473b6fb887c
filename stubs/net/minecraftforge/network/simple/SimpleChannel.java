// Stand-in of Forge 47's net.minecraftforge.network.simple.SimpleChannel: indexed messages encoded to a FriendlyByteBuf and decoded again, then handled with a NetworkEvent.Context; client and server are in this one process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    // ---- Stand-in wiring, set by the launcher (defaults: every message is handled at once in-process) ----

    /** Whether a server player is the local client (its messages are handled); others' messages are only reported. */
    public static Predicate<ServerPlayer> isLocalClient = p -> true;
    /** The server-side player of the local client: the sender of sendToServer messages. */
    public static Supplier<ServerPlayer> localClientPlayer = () -> null;
    /** Told of every message sent to a client (the launcher prints "[-> Name] Packet"). */
    public static BiConsumer<ServerPlayer, Object> sentToClient = (p, m) -> {};

    private final ResourceLocation name;
    private final String protocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, MessageHandler<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, MessageHandler<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion, Predicate<String> clientAcceptedVersions,
                         Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public ResourceLocation getName() { return name; }

    /** Whether a remote side announcing this version would be accepted by both sides (as at login). */
    public boolean acceptsVersion(String version) {
        return clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index) {
        return new MessageBuilder<>(this, type, index, null);
    }

    private void add(MessageHandler<?> h) {
        if (h.index < 0 || h.index > 255) throw new IllegalArgumentException("Message index out of range: " + h.index);
        byIndex.put(h.index, h);
        byType.put(h.type, h);
    }

    // ---- sending ----

    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, localClientPlayer.get());
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        List<ServerPlayer> players = target.players();
        for (ServerPlayer p : players) {
            if (p != null) toClient(p, message);
        }
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        if (direction == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        ServerPlayer player = playerOf(connection);
        if (player == null) throw new IllegalStateException("No player on connection " + connection);
        toClient(player, message);
    }

    private static ServerPlayer playerOf(Connection connection) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return null;
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            if (p.f_8906_ != null && p.f_8906_.f_9742_ == connection) return p;
        }
        return null;
    }

    private <M> void toClient(ServerPlayer player, M message) {
        byte[] bytes = encode(message); // encoded for every receiver, as Forge does
        sentToClient.accept(player, message);
        if (isLocalClient.test(player)) handle(bytes, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        handle(encode(message), direction, sender);
    }

    // ---- codec ----

    /** The discriminator byte, then the message's own encoding. */
    @SuppressWarnings("unchecked")
    public <M> byte[] encode(M message) {
        MessageHandler<M> h = (MessageHandler<M>) byType.get(message.getClass());
        if (h == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(h.index);
        if (h.encoder != null) h.encoder.accept(message, buf);
        return buf.toByteArray();
    }

    /** Decodes the bytes and runs the message's handler on the given side. */
    @SuppressWarnings("unchecked")
    public void handle(byte[] bytes, NetworkDirection direction, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        int index = buf.readUnsignedByte();
        MessageHandler<Object> h = (MessageHandler<Object>) byIndex.get(index);
        if (h == null) throw new IllegalStateException("Received invalid discriminator byte " + index + " on channel " + name);
        if (h.direction != null && h.direction != direction) {
            throw new IllegalStateException("Message " + h.type.getName() + " received in the wrong direction " + direction);
        }
        Object msg = h.decoder != null ? h.decoder.apply(buf) : null;
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        if (h.consumer != null) h.consumer.accept(msg, () -> ctx);
    }

    private static final class MessageHandler<M> {
        final Class<M> type;
        final int index;
        final NetworkDirection direction;
        final BiConsumer<M, FriendlyByteBuf> encoder;
        final Function<FriendlyByteBuf, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageHandler(Class<M> type, int index, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                       Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.type = type;
            this.index = index;
            this.direction = direction;
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
        }
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs on the network thread and must enqueue its own work. */
        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        /** The handler runs as main-thread work; the message is then marked handled. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            channel.add(new MessageHandler<>(type, index, direction, encoder, decoder, consumer));
        }
    }
}
