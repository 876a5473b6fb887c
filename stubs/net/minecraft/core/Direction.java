// Stand-in of Minecraft 1.20.1's net.minecraft.core.Direction: the faces the code names (down, up) with their unit steps.
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0),
    UP(0, 1, 0);

    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int m_122429_() { // getStepX
        return stepX;
    }

    public int m_122430_() { // getStepY
        return stepY;
    }

    public int m_122431_() { // getStepZ
        return stepZ;
    }

    @Override
    public String m_7912_() { // getSerializedName
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return m_7912_();
    }
}
