// Stand-in of Forge 47's net.minecraftforge.fml.loading.moddiscovery.ModInfo: one mod's id, display name and version; it is its own one-mod file.
package net.minecraftforge.fml.loading.moddiscovery;

import java.util.List;

import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;

public class ModInfo implements IModInfo, IModFileInfo {
    private final String modId;
    private final String displayName;
    private final String version;

    public ModInfo(String modId, String displayName, String version) {
        this.modId = modId;
        this.displayName = displayName;
        this.version = version;
    }

    @Override
    public String getModId() { return modId; }

    @Override
    public String getDisplayName() { return displayName; }

    @Override
    public String getVersion() { return version; }

    @Override
    public IModFileInfo getOwningFile() { return this; }

    @Override
    public List<IModInfo> getMods() { return List.of(this); }

    @Override
    public String versionString() { return version; }

    @Override
    public String moduleName() { return modId; }

    @Override
    public String toString() { return modId + "@" + version; }
}
