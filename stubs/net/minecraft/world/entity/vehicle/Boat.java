// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.Boat: a boat of a wood type; the item it drops.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    private final String variant = "oak";

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public Item m_38369_() { // getDropItem
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("minecraft", variant + "_boat"));
    }
}
