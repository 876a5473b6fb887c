// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.SoundType: a block's sound group (volume, pitch); only the groups the code names.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone", 1.0F, 1.0F); // STONE
    public static final SoundType f_56749_ = new SoundType("anvil", 0.3F, 1.0F); // ANVIL

    private final String name;
    public final float f_56725_; // volume
    public final float f_56726_; // pitch

    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.f_56725_ = volume;
        this.f_56726_ = pitch;
    }

    @Override
    public String toString() {
        return "SoundType[" + name + "]";
    }
}
