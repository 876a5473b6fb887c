// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.Minecart: a rideable minecart.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Minecart extends AbstractMinecart {
    public Minecart(EntityType<?> type, Level level) {
        super(type, level);
    }
}
