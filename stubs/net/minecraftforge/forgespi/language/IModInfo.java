// Stand-in of Forge 47's net.minecraftforge.forgespi.language.IModInfo: a loaded mod's id, display name and version text.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();

    String getDisplayName();

    /** Forge returns an ArtifactVersion; its text is what the stand-in keeps. */
    String getVersion();

    IModFileInfo getOwningFile();
}
