// Stand-in of Minecraft 1.20.1's net.minecraft.core.DefaultedRegistry: a registry that answers its default entry for unknown ids.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
