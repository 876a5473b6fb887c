// Stand-in of Forge 47's net.minecraftforge.fml.ModLoadingContext: the mod being loaded (the active container) and its config registration.
package net.minecraftforge.fml;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final ThreadLocal<ModContainer> active = new ThreadLocal<>();

    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() {
        ModContainer c = active.get();
        return c != null ? c : ModList.get().getModContainerById("minecraft").orElseThrow();
    }

    void setActiveContainer(ModContainer container) { active.set(container); }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        ModContainer c = getActiveContainer();
        c.addConfig(new ModConfig(type, spec, c));
    }
}
