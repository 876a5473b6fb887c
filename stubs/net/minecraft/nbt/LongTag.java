// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.LongTag: an NBT long value.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    LongTag(long data) {
        super(data);
    }

    public static LongTag m_128882_(long data) { // valueOf
        return new LongTag(data);
    }

    @Override
    public byte m_7060_() {
        return 4;
    }

    @Override
    public String toString() {
        return data + "L";
    }
}
