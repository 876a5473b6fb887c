// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.DoubleTag: an NBT double value.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    DoubleTag(double data) {
        super(data);
    }

    public static DoubleTag m_128500_(double data) { // valueOf
        return new DoubleTag(data);
    }

    @Override
    public byte m_7060_() {
        return 6;
    }

    @Override
    public String toString() {
        return data + "d";
    }
}
