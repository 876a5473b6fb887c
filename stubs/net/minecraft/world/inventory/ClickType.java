// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.ClickType: the kinds of slot click (those simulated).
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE
}
