// Stand-in of Minecraft 1.20.1's net.minecraft.client.renderer.RenderType: a render type; nothing is rendered.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType LINES = new RenderType();

    public static RenderType m_110504_() { // lines
        return LINES;
    }
}
