// Stand-in of Minecraft 1.20.1's net.minecraft.core.MappedRegistry: an insertion-ordered registry keeping id <-> value maps.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Adds value under id (insertion order kept). The same value again is a no-op; another value for a taken id throws. */
    public synchronized T register(ResourceLocation id, T value) {
        if (id == null || value == null) throw new NullPointerException("register " + id + " = " + value + " in " + key);
        T old = byLocation.get(id);
        if (old == value) return value;
        if (old != null) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.m_135782_());
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.m_135782_());
        }
        byLocation.put(id, value);
        byValue.put(value, id);
        toId.put(value, byId.size());
        byId.add(value);
        return value;
    }

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() {
        return key;
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    @Override
    public Optional<ResourceKey<T>> m_7854_(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.m_135785_(key, id));
    }

    @Override
    public int m_7447_(T value) {
        Integer id = toId.get(value);
        return id == null ? -1 : id;
    }

    @Override
    public T m_7942_(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public T m_6246_(ResourceKey<T> resourceKey) {
        return resourceKey == null ? null : byLocation.get(resourceKey.m_135782_());
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        return id == null ? null : byLocation.get(id);
    }

    @Override
    public Set<ResourceLocation> m_6566_() {
        return Collections.unmodifiableSet(byLocation.keySet());
    }

    @Override
    public Set<ResourceKey<T>> m_214010_() {
        Set<ResourceKey<T>> keys = new LinkedHashSet<>();
        for (ResourceLocation id : byLocation.keySet()) keys.add(ResourceKey.m_135785_(key, id));
        return keys;
    }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        Map<ResourceKey<T>, T> map = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, T> e : byLocation.entrySet()) map.put(ResourceKey.m_135785_(key, e.getKey()), e.getValue());
        return Collections.unmodifiableSet(map.entrySet());
    }

    @Override
    public boolean m_7804_(ResourceLocation id) {
        return byLocation.containsKey(id);
    }

    @Override
    public boolean m_142003_(ResourceKey<T> resourceKey) {
        return byLocation.containsKey(resourceKey.m_135782_());
    }

    @Override
    public int size() {
        return byLocation.size();
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(byId)).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.m_135782_() + " (" + size() + ")]";
    }
}
