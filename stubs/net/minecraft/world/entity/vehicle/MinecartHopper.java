// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.MinecartHopper: a hopper minecart (5 slots).
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MinecartHopper extends AbstractMinecartContainer {
    public MinecartHopper(EntityType<?> type, Level level) {
        super(type, level);
    }

    public MinecartHopper(Level level, double x, double y, double z) {
        this(EntityType.f_20473_, level);
        m_6034_(x, y, z);
    }

    @Override
    public Type m_6064_() { return Type.HOPPER; } // getMinecartType

    @Override
    public int m_6643_() { return 5; } // getContainerSize
}
