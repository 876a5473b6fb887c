// Stand-in of Forge 47's net.minecraftforge.common.capabilities.CapabilityManager: one Capability per type name, handed out by get() and marked registered by RegisterCapabilitiesEvent.
package net.minecraftforge.common.capabilities;

import java.util.IdentityHashMap;
import java.util.Map;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new IdentityHashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return INSTANCE.get(type.getType(), false);
    }

    @SuppressWarnings("unchecked")
    synchronized <T> Capability<T> get(String realName, boolean registering) {
        String name = realName.intern();
        Capability<T> cap = (Capability<T>) providers.computeIfAbsent(name, Capability::new);
        if (registering) cap.registered = true;
        return cap;
    }
}
