// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.ShortTag: an NBT short value.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    ShortTag(short data) {
        super(data);
    }

    public static ShortTag m_129258_(short data) { // valueOf
        return new ShortTag(data);
    }

    @Override
    public byte m_7060_() {
        return 2;
    }

    @Override
    public String toString() {
        return data + "s";
    }
}
