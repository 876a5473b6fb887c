// Stand-in of Minecraft 1.20.1's net.minecraft.sounds.SoundSource: the sound categories the code names.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    NEUTRAL,
    PLAYERS
}
