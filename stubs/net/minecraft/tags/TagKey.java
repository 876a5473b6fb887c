// Stand-in of Minecraft 1.20.1's net.minecraft.tags.TagKey: an interned (registry, location) tag id, plus the stand-in's membership (element ids and nested tags).
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private static final Map<String, TagKey<?>> VALUES = new ConcurrentHashMap<>();
    private final String name;
    private final Set<ResourceLocation> ids = new HashSet<>();
    private final Set<TagKey<T>> nested = new HashSet<>();

    private TagKey(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { // create
        return (TagKey<T>) VALUES.computeIfAbsent(registry.m_135782_() + " / " + location, TagKey::new);
    }

    public TagKey<T> add(String... elementIds) {
        for (String id : elementIds) ids.add(new ResourceLocation(id));
        return this;
    }

    public TagKey<T> addTag(TagKey<T> other) {
        nested.add(other);
        return this;
    }

    public boolean contains(ResourceLocation elementId) {
        return ids.contains(elementId) || nested.stream().anyMatch(t -> t.contains(elementId));
    }

    @Override
    public String toString() {
        return "TagKey[" + name + "]";
    }
}
