// Stand-in of Minecraft 1.20.1's net.minecraft.core.Position: a point with double coordinates (Vec3 implements it).
package net.minecraft.core;

public interface Position {
    double m_7096_(); // x

    double m_7098_(); // y

    double m_7094_(); // z
}
