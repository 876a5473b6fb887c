// Stand-in of Forge 47's net.minecraftforge.network.NetworkRegistry: ChannelBuilder makes a named SimpleChannel with its protocol version checks.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<String, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private NetworkRegistry() {}

    public static class ChannelBuilder {
        private ResourceLocation channelName;
        private Supplier<String> networkProtocolVersion;
        private Predicate<String> clientAcceptedVersions;
        private Predicate<String> serverAcceptedVersions;

        public static ChannelBuilder named(ResourceLocation channelName) {
            ChannelBuilder b = new ChannelBuilder();
            b.channelName = channelName;
            return b;
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            networkProtocolVersion = version;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> versions) {
            clientAcceptedVersions = versions;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> versions) {
            serverAcceptedVersions = versions;
            return this;
        }

        /** Forge refuses a second channel of the same name. */
        public SimpleChannel simpleChannel() {
            synchronized (CHANNELS) {
                String key = channelName.toString();
                if (CHANNELS.containsKey(key)) {
                    throw new IllegalArgumentException("NetworkDirection channel " + key + " already registered.");
                }
                SimpleChannel channel = new SimpleChannel(channelName, networkProtocolVersion.get(), clientAcceptedVersions, serverAcceptedVersions);
                CHANNELS.put(key, channel);
                return channel;
            }
        }
    }
}
