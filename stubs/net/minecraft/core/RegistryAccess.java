// Stand-in of Minecraft 1.20.1's net.minecraft.core.RegistryAccess: access to registries by their key (over BuiltInRegistries' registry of registries).
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key); // registry

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) { // registryOrThrow
        return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @SuppressWarnings("unchecked")
    static Frozen m_206165_(Registry<? extends Registry<?>> registries) { // fromRegistryOfRegistries
        return new Frozen() {
            @Override
            public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
                return Optional.ofNullable((Registry<E>) registries.m_7745_(key.m_135782_()));
            }
        };
    }

    interface Frozen extends RegistryAccess {
    }
}
