// Stand-in of Forge 47's net.minecraftforge.common.capabilities.Capability: a capability key (one per type); orEmpty answers a provider's getCapability.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public final class Capability<T> {
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) {
        return this == toCheck ? inst.cast() : LazyOptional.empty();
    }
}
