// Stand-in of Minecraft 1.20.1's net.minecraft.world.damagesource.DamageType: a kind of damage (message id).
package net.minecraft.world.damagesource;

public record DamageType(String f_268677_) { // msgId
}
