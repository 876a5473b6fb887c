// Stand-in of Minecraft 1.20.1's com.mojang.blaze3d.systems.RenderSystem: render state calls, all no-ops (nothing is drawn).
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private RenderSystem() {}

    public static void setShaderTexture(int unit, ResourceLocation texture) {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void depthMask(boolean write) {}
}
