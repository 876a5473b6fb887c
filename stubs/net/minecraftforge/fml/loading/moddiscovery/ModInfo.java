// Stand-in of Forge 47's net.minecraftforge.fml.loading.moddiscovery.ModInfo: one mod's id and version; it is its own one-mod file.
package net.minecraftforge.fml.loading.moddiscovery;

import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;

public record ModInfo(String getModId, String versionString) implements IModInfo, IModFileInfo {
    @Override
    public IModFileInfo getOwningFile() { return this; }
}
