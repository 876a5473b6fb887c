// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.BoatItem: the item that places a boat.
package net.minecraft.world.item;

public class BoatItem extends Item {
    public BoatItem(Item.Properties properties) {
        super(properties);
    }
}
