// Stand-in of Forge 47's net.minecraftforge.fml.ModLoadingContext: the mod being loaded (the active container) and its config registration.
package net.minecraftforge.fml;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final ThreadLocal<ModContainer> active = new ThreadLocal<>();

    public static ModLoadingContext get() { return INSTANCE; }

    /** The mod whose code runs now (set while it is constructed and while its events are dispatched). */
    public ModContainer getActiveContainer() {
        ModContainer c = active.get();
        if (c == null) return ModList.get().getModContainerById("minecraft").orElseThrow();
        return c;
    }

    public String getActiveNamespace() { return getActiveContainer().getModId(); }

    void setActiveContainer(ModContainer container) {
        if (container == null) active.remove();
        else active.set(container);
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        ModContainer c = getActiveContainer();
        c.addConfig(new ModConfig(type, spec, c));
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
        ModContainer c = getActiveContainer();
        c.addConfig(new ModConfig(type, spec, c, fileName));
    }
}
