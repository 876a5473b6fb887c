// Stand-in of Minecraft 1.20.1's net.minecraft.core.Direction: the six faces with their unit steps and opposites.
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, 1, 0, -1, 0),
    UP(1, 0, 0, 1, 0),
    NORTH(2, 3, 0, 0, -1),
    SOUTH(3, 2, 0, 0, 1),
    WEST(4, 5, -1, 0, 0),
    EAST(5, 4, 1, 0, 0);

    private final int data3d;
    private final int oppositeIndex;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int data3d, int oppositeIndex, int stepX, int stepY, int stepZ) {
        this.data3d = data3d;
        this.oppositeIndex = oppositeIndex;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int m_122411_() { // get3DDataValue
        return data3d;
    }

    public Direction m_122424_() { // getOpposite
        return values()[oppositeIndex];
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

    public String m_122433_() { // getName
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String m_7912_() { // getSerializedName
        return m_122433_();
    }

    public static Direction m_122376_(int index) { // from3DDataValue
        return values()[Math.abs(index % values().length)];
    }

    public static Direction m_122402_(String name) { // byName
        for (Direction d : values()) {
            if (d.m_122433_().equals(name)) return d;
        }
        return null;
    }

    @Override
    public String toString() {
        return m_122433_();
    }
}
