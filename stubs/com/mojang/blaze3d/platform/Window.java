// Stand-in of Minecraft 1.20.1's com.mojang.blaze3d.platform.Window: the window size and GUI scale the screens and HUD read.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int width;
    private final int height;
    private final double guiScale;

    public Window(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public int m_85443_() { // getScreenWidth
        return width;
    }

    public int m_85444_() { // getScreenHeight
        return height;
    }

    public double m_85449_() { // getGuiScale
        return guiScale;
    }

    public int m_85445_() { // getGuiScaledWidth
        return (int) Math.ceil(width / guiScale);
    }

    public int m_85446_() { // getGuiScaledHeight
        return (int) Math.ceil(height / guiScale);
    }
}
