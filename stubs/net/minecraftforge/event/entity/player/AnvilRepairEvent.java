// Stand-in of Forge 47's net.minecraftforge.event.entity.player.AnvilRepairEvent: a player took an anvil's result (inputs, output, the anvil's break chance).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilRepairEvent extends PlayerEvent {
    private final ItemStack left;
    private final ItemStack right;
    private final ItemStack output;
    private float breakChance;

    public AnvilRepairEvent(Player player, ItemStack left, ItemStack right, ItemStack output) {
        super(player);
        this.left = left;
        this.right = right;
        this.output = output;
        this.breakChance = 0.12f;
    }

    /** The stack in the left input slot. */
    public ItemStack getLeft() {
        return left;
    }

    /** The stack in the right input slot. */
    public ItemStack getRight() {
        return right;
    }

    /** The result the player took. */
    public ItemStack getOutput() {
        return output;
    }

    /** The chance (default 0.12) that the anvil is damaged by this use. */
    public float getBreakChance() {
        return breakChance;
    }

    public void setBreakChance(float breakChance) {
        this.breakChance = breakChance;
    }
}
