// Stand-in of Minecraft 1.20.1's net.minecraft.core.DefaultedMappedRegistry: MappedRegistry whose lookups fall back to the default id (e.g. air).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultKey = new ResourceLocation(defaultKey);
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        ResourceLocation id = super.m_7981_(value);
        return id == null ? defaultKey : id;
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        T value = super.m_7745_(id);
        return value == null ? super.m_7745_(defaultKey) : value;
    }

    @Override
    public T m_6246_(ResourceKey<T> resourceKey) {
        T value = super.m_6246_(resourceKey);
        return value == null ? super.m_7745_(defaultKey) : value;
    }

}
