// Stand-in of Minecraft 1.20.1's net.minecraft.core.MappedRegistry: an insertion-ordered registry keeping id <-> value maps.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
    public int m_7447_(T value) {
        Integer id = toId.get(value);
        return id == null ? -1 : id;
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
    public boolean m_7804_(ResourceLocation id) {
        return byLocation.containsKey(id);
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
