// Stand-in of Minecraft 1.20.1's net.minecraft.core.RegistryAccess: what a level hands to recipes and item displays (nothing looks a registry up through it).
package net.minecraft.core;

public interface RegistryAccess {
    static RegistryAccess m_206165_(Registry<? extends Registry<?>> registries) { // fromRegistryOfRegistries
        return new RegistryAccess() {};
    }
}
