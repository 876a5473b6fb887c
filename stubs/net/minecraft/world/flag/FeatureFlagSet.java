// Stand-in of Minecraft 1.20.1's net.minecraft.world.flag.FeatureFlagSet: a set of experimental feature flags (the stand-in has none: all content counts as enabled).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet();

    private FeatureFlagSet() {}

    public static FeatureFlagSet m_246902_() { return EMPTY; } // of
}
