// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.AbstractMinecart: a minecart of some kind and the item it drops.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart(EntityType<?> type, Level level) {
        super(type, level);
    }

    public abstract Type m_6064_(); // getMinecartType

    /** The minecart item of this kind (minecraft:minecart, minecraft:chest_minecart, ...). */
    protected Item m_213728_() { // getDropItem
        String id = m_6064_() == Type.RIDEABLE ? "minecart" : m_6064_().name().toLowerCase(java.util.Locale.ROOT) + "_minecart";
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("minecraft", id));
    }

    public enum Type {
        RIDEABLE,
        CHEST,
        FURNACE,
        TNT,
        SPAWNER,
        HOPPER,
        COMMAND_BLOCK
    }
}
