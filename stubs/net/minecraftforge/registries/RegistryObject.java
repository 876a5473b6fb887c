// Stand-in of Forge 47's net.minecraftforge.registries.RegistryObject: a handle to a registry entry, filled when the entry is registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<T> key;
    private T value;

    RegistryObject(ResourceLocation name, ResourceKey<T> key) {
        this.name = name;
        this.key = key;
    }

    void updateReference(T registered) { value = registered; }

    /** The entry; throws as Forge does if it is not registered yet. */
    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() { return name; }

    public ResourceKey<T> getKey() { return key; }

    public boolean isPresent() { return value != null; }

    @Override
    public String toString() { return "RegistryObject[" + name + "]"; }
}
