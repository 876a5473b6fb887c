// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.MinecartHopper: a hopper minecart.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MinecartHopper extends AbstractMinecartContainer {
    public MinecartHopper(EntityType<?> type, Level level) {
        super(type, level);
    }
}
