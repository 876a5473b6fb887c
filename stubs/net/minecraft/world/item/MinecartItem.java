// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.MinecartItem: the item that places a minecart.
package net.minecraft.world.item;

public class MinecartItem extends Item {
    public MinecartItem(Item.Properties properties) {
        super(properties);
    }
}
