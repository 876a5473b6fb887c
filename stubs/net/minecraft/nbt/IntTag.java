// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.IntTag: an NBT int value.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    IntTag(int data) {
        super(data);
    }

    public static IntTag m_128679_(int data) { // valueOf
        return new IntTag(data);
    }

    @Override
    public byte m_7060_() {
        return 3;
    }

    @Override
    public String toString() {
        return data + "";
    }
}
