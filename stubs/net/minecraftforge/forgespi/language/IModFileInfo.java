// Stand-in of Forge 47's net.minecraftforge.forgespi.language.IModFileInfo: a mod file and its version string.
package net.minecraftforge.forgespi.language;

public interface IModFileInfo {
    String versionString();
}
