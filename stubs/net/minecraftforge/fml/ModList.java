// Stand-in of Forge 47's net.minecraftforge.fml.ModList: the loaded mods (minecraft, forge, then the mods loaded by ModLoader).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraftforge.fml.loading.moddiscovery.ModInfo;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final List<ModContainer> mods = new ArrayList<>();

    private ModList() {
        mods.add(new ModContainer(new ModInfo("minecraft", "Minecraft", "1.20.1")));
        mods.add(new ModContainer(new ModInfo("forge", "Forge", "47.2.0")));
    }

    public static ModList get() { return INSTANCE; }

    synchronized void add(ModContainer container) { mods.add(container); }

    public synchronized List<IModInfo> getMods() {
        List<IModInfo> out = new ArrayList<>();
        for (ModContainer c : mods) out.add(c.getModInfo());
        return out;
    }

    /** The file of the mod, or null when no such mod is loaded. */
    public IModFileInfo getModFileById(String modid) {
        return getModContainerById(modid).map(c -> c.getModInfo().getOwningFile()).orElse(null);
    }

    public boolean isLoaded(String modId) { return getModContainerById(modId).isPresent(); }

    public synchronized Optional<? extends ModContainer> getModContainerById(String modId) {
        for (ModContainer c : mods) if (c.getModId().equals(modId)) return Optional.of(c);
        return Optional.empty();
    }

    synchronized List<ModContainer> containers() { return new ArrayList<>(mods); }
}
