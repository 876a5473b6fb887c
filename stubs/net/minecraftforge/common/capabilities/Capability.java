// Stand-in of Forge 47's net.minecraftforge.common.capabilities.Capability: a named capability key; orEmpty answers a provider's getCapability.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public final class Capability<T> {
    private final String name;
    boolean registered;

    Capability(String name) { this.name = name; }

    public String getName() { return name; }

    /** Registered through RegisterCapabilitiesEvent. */
    public boolean isRegistered() { return registered; }

    /** inst, if toCheck is this capability; otherwise empty. */
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) {
        return this == toCheck ? inst.cast() : LazyOptional.empty();
    }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}
