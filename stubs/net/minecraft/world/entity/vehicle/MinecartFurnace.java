// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.MinecartFurnace: a furnace minecart.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MinecartFurnace extends AbstractMinecart {
    public MinecartFurnace(EntityType<?> type, Level level) {
        super(type, level);
    }
}
