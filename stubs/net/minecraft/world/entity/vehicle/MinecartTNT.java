// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.MinecartTNT: a TNT minecart.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MinecartTNT extends AbstractMinecart {
    public MinecartTNT(EntityType<?> type, Level level) {
        super(type, level);
    }

    public MinecartTNT(Level level, double x, double y, double z) {
        this(EntityType.f_20475_, level);
        m_6034_(x, y, z);
    }

    @Override
    public Type m_6064_() { return Type.TNT; } // getMinecartType
}
