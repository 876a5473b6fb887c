// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.tooltip.TooltipComponent: marker for extra tooltip content (image part of a tooltip).
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
