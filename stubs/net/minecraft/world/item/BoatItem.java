// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.BoatItem: the item that places a boat (of a wood type, maybe with a chest).
package net.minecraft.world.item;

import net.minecraft.world.entity.vehicle.Boat;

public class BoatItem extends Item {
    private final Boat.Type f_40616_; // type
    private final boolean f_220010_;  // hasChest

    public BoatItem(boolean hasChest, Boat.Type type, Item.Properties properties) {
        super(properties);
        this.f_220010_ = hasChest;
        this.f_40616_ = type;
    }
}
