// Stand-in of Minecraft 1.20.1's net.minecraft.core.Registry: id <-> value lookup of one registry (lookups only; MappedRegistry stores).
package net.minecraft.core;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_(); // key

    ResourceLocation m_7981_(T value); // getKey

    int m_7447_(T value); // getId

    T m_6246_(ResourceKey<T> key); // get

    T m_7745_(ResourceLocation id); // get

    boolean m_7804_(ResourceLocation id); // containsKey

    int size();

    default Stream<T> m_123024_() { // stream
        return StreamSupport.stream(spliterator(), false);
    }

    @SuppressWarnings("unchecked")
    static <T> T m_122961_(Registry<? super T> registry, String id, T value) { // register
        ((MappedRegistry<? super T>) registry).register(new ResourceLocation(id), value);
        return value;
    }
}
