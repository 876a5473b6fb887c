// Stand-in of Forge 47's net.minecraftforge.network.simple.SimpleChannel: indexed messages encoded to a FriendlyByteBuf and decoded again, then handled with a NetworkEvent.Context; client and server are in this one process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    public static Predicate<ServerPlayer> isLocalClient = p -> true;
    public static Supplier<ServerPlayer> localClientPlayer = () -> null;
    public static BiConsumer<ServerPlayer, Object> sentToClient = (p, m) -> {};

    private final Map<Integer, MessageBuilder<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index) { return new MessageBuilder<>(this, type, index); }

    public <M> void sendToServer(M message) { handle(encode(message), localClientPlayer.get()); }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer p : target.players()) toClient(p, message);
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        for (ServerPlayer p : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()) {
            if (p.f_8906_ != null && p.f_8906_.f_9742_ == connection) toClient(p, message);
        }
    }

    private <M> void toClient(ServerPlayer player, M message) {
        byte[] bytes = encode(message);
        sentToClient.accept(player, message);
        if (isLocalClient.test(player)) handle(bytes, null);
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message) {
        MessageBuilder<M> h = (MessageBuilder<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(h.index);
        h.encoder.accept(message, buf);
        return buf.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private void handle(byte[] bytes, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        MessageBuilder<Object> h = (MessageBuilder<Object>) byIndex.get((int) buf.readUnsignedByte());
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        h.consumer.accept(h.decoder.apply(buf), () -> ctx);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int index) {
            this.channel = channel;
            this.type = type;
            this.index = index;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            channel.byIndex.put(index, this);
            channel.byType.put(type, this);
        }
    }
}
