// Stand-in of Minecraft 1.20.1's com.mojang.blaze3d.pipeline.RenderTarget: a frame buffer's size (nothing is drawn into it).
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public int f_83915_; // width
    public int f_83916_; // height

    public RenderTarget(int width, int height) {
        this.f_83915_ = width;
        this.f_83916_ = height;
    }
}
