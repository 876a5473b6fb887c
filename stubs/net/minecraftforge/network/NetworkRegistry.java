// Stand-in of Forge 47's net.minecraftforge.network.NetworkRegistry: ChannelBuilder makes a SimpleChannel (one process: client and server versions always match).
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static class ChannelBuilder {
        public static ChannelBuilder named(ResourceLocation channelName) { return new ChannelBuilder(); }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) { return this; }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> versions) { return this; }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> versions) { return this; }

        public SimpleChannel simpleChannel() { return new SimpleChannel(); }
    }
}
