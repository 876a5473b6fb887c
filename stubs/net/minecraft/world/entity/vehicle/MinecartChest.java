// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.MinecartChest: a chest minecart (27 slots).
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MinecartChest extends AbstractMinecartContainer {
    public MinecartChest(EntityType<?> type, Level level) {
        super(type, level);
    }

    public MinecartChest(Level level, double x, double y, double z) {
        this(EntityType.f_20470_, level);
        m_6034_(x, y, z);
    }

    @Override
    public Type m_6064_() { return Type.CHEST; } // getMinecartType

    @Override
    public int m_6643_() { return 27; } // getContainerSize
}
