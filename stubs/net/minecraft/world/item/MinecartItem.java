// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.MinecartItem: the item that places a minecart of a type.
package net.minecraft.world.item;

import net.minecraft.world.entity.vehicle.AbstractMinecart;

public class MinecartItem extends Item {
    final AbstractMinecart.Type f_42934_; // type

    public MinecartItem(AbstractMinecart.Type type, Item.Properties properties) {
        super(properties);
        this.f_42934_ = type;
    }
}
