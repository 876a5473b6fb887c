// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.AbstractMinecartContainer: a minecart holding item slots.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractMinecartContainer extends AbstractMinecart {
    protected AbstractMinecartContainer(EntityType<?> type, Level level) {
        super(type, level);
    }
}
