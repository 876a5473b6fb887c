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

    private final List<ModContainer> mods = new ArrayList<>(List.of(new ModContainer(new ModInfo("minecraft", "1.20.1")), new ModContainer(new ModInfo("forge", "47.2.0"))));

    public static ModList get() { return INSTANCE; }

    void add(ModContainer container) { mods.add(container); }

    public List<IModInfo> getMods() {
        List<IModInfo> out = new ArrayList<>();
        for (ModContainer c : mods) out.add(c.getModInfo());
        return out;
    }

    public IModFileInfo getModFileById(String modid) {
        return getModContainerById(modid).map(c -> c.getModInfo().getOwningFile()).orElse(null);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return mods.stream().filter(c -> c.getModId().equals(modId)).findFirst();
    }

    List<ModContainer> containers() { return new ArrayList<>(mods); }
}
