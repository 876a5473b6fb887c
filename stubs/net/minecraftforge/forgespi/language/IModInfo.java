// Stand-in of Forge 47's net.minecraftforge.forgespi.language.IModInfo: a loaded mod's id and its file.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();

    IModFileInfo getOwningFile();
}
