// Stand-in of Minecraft 1.20.1's net.minecraft.client.renderer.LevelRenderer: the static line-box helper; draws nothing, records each box in `boxes`.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

public class LevelRenderer {
    /** Every line box drawn, in order: minX, minY, minZ, maxX, maxY, maxZ, then its colour as 0xRRGGBB. */
    public static final List<double[]> boxes = new ArrayList<>();

    public static void m_109608_(PoseStack pose, VertexConsumer consumer, double minX, double minY, double minZ,
                                 double maxX, double maxY, double maxZ, float r, float g, float b, float a) { // renderLineBox
        boxes.add(new double[]{minX, minY, minZ, maxX, maxY, maxZ, Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255)});
    }
}
