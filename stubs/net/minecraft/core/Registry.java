// Stand-in of Minecraft 1.20.1's net.minecraft.core.Registry: id <-> value lookup of one registry (lookups only; MappedRegistry stores).
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_(); // key

    ResourceLocation m_7981_(T value); // getKey

    Optional<ResourceKey<T>> m_7854_(T value); // getResourceKey

    int m_7447_(T value); // getId

    T m_7942_(int id); // byId

    T m_6246_(ResourceKey<T> key); // get

    T m_7745_(ResourceLocation id); // get

    default Optional<T> m_6612_(ResourceLocation id) { // getOptional
        return Optional.ofNullable(m_7745_(id));
    }

    default Optional<T> m_123009_(ResourceKey<T> key) { // getOptional
        return Optional.ofNullable(m_6246_(key));
    }

    Set<ResourceLocation> m_6566_(); // keySet

    Set<ResourceKey<T>> m_214010_(); // registryKeySet

    Set<Map.Entry<ResourceKey<T>, T>> m_6579_(); // entrySet

    boolean m_7804_(ResourceLocation id); // containsKey

    boolean m_142003_(ResourceKey<T> key); // containsKey

    int size();

    default Stream<T> m_123024_() { // stream
        return StreamSupport.stream(spliterator(), false);
    }

    static <T> T m_122961_(Registry<? super T> registry, String id, T value) { // register
        return m_122965_(registry, new ResourceLocation(id), value);
    }

    @SuppressWarnings("unchecked")
    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) { // register
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }

    @SuppressWarnings("unchecked")
    static <V, T extends V> T m_194579_(Registry<V> registry, ResourceKey<V> key, T value) { // register
        ((MappedRegistry<V>) registry).register(key.m_135782_(), value);
        return value;
    }
}
