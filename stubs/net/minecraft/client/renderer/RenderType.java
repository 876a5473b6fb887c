// Stand-in of Minecraft 1.20.1's net.minecraft.client.renderer.RenderType: a named render type; nothing is rendered.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType LINES = new RenderType("lines");
    private final String name;

    public RenderType(String name) {
        this.name = name;
    }

    public static RenderType m_110504_() { // lines
        return LINES;
    }

    @Override
    public String toString() {
        return name;
    }
}
