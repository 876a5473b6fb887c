// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.MinecartChest: a chest minecart.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MinecartChest extends AbstractMinecartContainer {
    public MinecartChest(EntityType<?> type, Level level) {
        super(type, level);
    }
}
