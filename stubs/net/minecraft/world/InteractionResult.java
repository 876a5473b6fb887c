// Stand-in of Minecraft 1.20.1's net.minecraft.world.InteractionResult: the outcome of a use/interaction (whether it consumed the action, swings).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
