// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.player.Abilities: invulnerable and instabuild (creative).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_; // invulnerable
    public boolean f_35937_; // instabuild
}
