// Stand-in of Minecraft 1.20.1's net.minecraft.client.Screenshot: reads a render target into an image (the stand-in renders nothing, so the frame is opaque black).
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;

public class Screenshot {
    public static NativeImage m_92279_(RenderTarget target) { // takeScreenshot
        NativeImage image = new NativeImage(target.f_83915_, target.f_83916_, false);
        for (int y = 0; y < target.f_83916_; y++) {
            for (int x = 0; x < target.f_83915_; x++) {
                image.m_84988_(x, y, 0xFF000000);
            }
        }
        return image;
    }
}
