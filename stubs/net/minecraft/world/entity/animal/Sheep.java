// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.animal.Sheep: the sheep (breeding food: wheat).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }
}
