// Stand-in of Minecraft 1.20.1's net.minecraft.tags.TagKey: an interned (registry, location) tag id, plus the stand-in's membership (element ids and nested tags).
package net.minecraft.tags;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private static final Map<String, TagKey<?>> VALUES = new ConcurrentHashMap<>();
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    // Stand-in membership: what the tag's JSON would list (element registry ids and "#nested" tags).
    private final Set<ResourceLocation> ids = Collections.synchronizedSet(new LinkedHashSet<>());
    private final Set<TagKey<T>> nested = Collections.synchronizedSet(new LinkedHashSet<>());

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { // create
        return (TagKey<T>) VALUES.computeIfAbsent(registry.m_135782_() + "#" + location, k -> new TagKey<>(registry, location));
    }

    public ResourceKey<? extends Registry<T>> f_203867_() { // registry
        return registry;
    }

    public ResourceLocation f_203868_() { // location
        return location;
    }

    public boolean m_207645_(ResourceKey<? extends Registry<?>> otherRegistry) { // isFor
        return registry == otherRegistry;
    }

    /** Stand-in: adds element ids ("minecraft:oak_log" or "oak_log") to this tag. */
    public TagKey<T> add(String... elementIds) {
        for (String id : elementIds) ids.add(new ResourceLocation(id));
        return this;
    }

    /** Stand-in: adds element ids to this tag. */
    public TagKey<T> add(ResourceLocation... elementIds) {
        Collections.addAll(ids, elementIds);
        return this;
    }

    /** Stand-in: includes another tag ("#minecraft:oak_logs"), resolved at lookup. */
    public TagKey<T> addTag(TagKey<T> other) {
        nested.add(other);
        return this;
    }

    /** Stand-in: whether the element with this registry id is in the tag (nested tags included). */
    public boolean contains(ResourceLocation elementId) {
        return elementId != null && values().contains(elementId);
    }

    /** Stand-in: every element id in the tag, nested tags flattened. */
    public Set<ResourceLocation> values() {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        collect(out, new LinkedHashSet<>());
        return out;
    }

    private void collect(Set<ResourceLocation> out, Set<TagKey<?>> seen) {
        if (!seen.add(this)) return;
        synchronized (ids) {
            out.addAll(ids);
        }
        synchronized (nested) {
            for (TagKey<T> t : nested) t.collect(out, seen);
        }
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.m_135782_() + " / " + location + "]";
    }
}
