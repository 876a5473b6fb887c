// Stand-in of Minecraft 1.20.1's net.minecraft.core.RegistryAccess: access to registries by their key (over BuiltInRegistries' registry of registries).
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key); // registry

    @SuppressWarnings("unchecked")
    static RegistryAccess m_206165_(Registry<? extends Registry<?>> registries) { // fromRegistryOfRegistries
        return new RegistryAccess() {
            @Override
            public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
                return Optional.ofNullable((Registry<E>) registries.m_7745_(key.m_135782_()));
            }
        };
    }
}
