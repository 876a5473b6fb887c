// Stand-in of Forge 47's net.minecraftforge.registries.ForgeRegistry: an IForgeRegistry that reads the vanilla registry of BuiltInRegistries.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Registry<V> vanilla;

    ForgeRegistry(Registry<V> vanilla) { this.vanilla = vanilla; }

    @Override
    @SuppressWarnings("unchecked")
    public ResourceKey<Registry<V>> getRegistryKey() { return (ResourceKey<Registry<V>>) vanilla.m_123023_(); }

    @Override
    public boolean containsKey(ResourceLocation key) { return vanilla.m_7804_(key); }

    @Override
    public V getValue(ResourceLocation key) { return vanilla.m_7745_(key); }

    @Override
    public ResourceLocation getKey(V value) { return vanilla.m_7981_(value); }

    @Override
    public Collection<V> getValues() {
        Collection<V> values = new ArrayList<>();
        vanilla.forEach(values::add);
        return values;
    }

    @Override
    public Iterator<V> iterator() { return vanilla.iterator(); }
}
