// Stand-in of Forge 47's net.minecraftforge.api.distmarker.Dist: the physical side (client jar or dedicated server).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER;

    public boolean isClient() { return this == CLIENT; }
}
