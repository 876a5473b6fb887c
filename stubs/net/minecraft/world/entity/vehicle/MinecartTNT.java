// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.MinecartTNT: a TNT minecart.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MinecartTNT extends AbstractMinecart {
    public MinecartTNT(EntityType<?> type, Level level) {
        super(type, level);
    }
}
