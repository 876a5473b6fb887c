// Stand-in of Forge 47's net.minecraftforge.forgespi.language.IModFileInfo: a mod file, its mods and version string.
package net.minecraftforge.forgespi.language;

import java.util.List;

public interface IModFileInfo {
    List<IModInfo> getMods();

    String versionString();

    String moduleName();
}
