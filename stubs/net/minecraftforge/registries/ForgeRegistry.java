// Stand-in of Forge 47's net.minecraftforge.registries.ForgeRegistry: an IForgeRegistry that reads and writes the vanilla registry of BuiltInRegistries.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Registry<V> vanilla;

    ForgeRegistry(Registry<V> vanilla) { this.vanilla = vanilla; }

    Registry<V> vanilla() { return vanilla; }

    @Override
    @SuppressWarnings("unchecked")
    public ResourceKey<Registry<V>> getRegistryKey() { return (ResourceKey<Registry<V>>) vanilla.m_123023_(); }

    @Override
    public ResourceLocation getRegistryName() { return vanilla.m_123023_().m_135782_(); }

    @Override
    public void register(String key, V value) { register(new ResourceLocation(key), value); }

    @Override
    public void register(ResourceLocation key, V value) { ((MappedRegistry<V>) vanilla).register(key, value); }

    @Override
    public boolean containsKey(ResourceLocation key) { return vanilla.m_7804_(key); }

    @Override
    public boolean containsValue(V value) {
        ResourceLocation key = vanilla.m_7981_(value);
        return key != null && vanilla.m_7804_(key) && vanilla.m_7745_(key) == value;
    }

    @Override
    public boolean isEmpty() { return vanilla.size() == 0; }

    @Override
    public V getValue(ResourceLocation key) { return vanilla.m_7745_(key); }

    @Override
    public ResourceLocation getKey(V value) { return vanilla.m_7981_(value); }

    @Override
    public Set<ResourceLocation> getKeys() { return vanilla.m_6566_(); }

    @Override
    public Collection<V> getValues() {
        Collection<V> values = new ArrayList<>();
        for (V v : vanilla) values.add(v);
        return Collections.unmodifiableCollection(values);
    }

    @Override
    public Iterator<V> iterator() { return vanilla.iterator(); }

    @Override
    public String toString() { return "ForgeRegistry[" + getRegistryName() + "]"; }
}
