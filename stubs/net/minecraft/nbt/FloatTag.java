// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.FloatTag: an NBT float value.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    FloatTag(float data) {
        super(data);
    }

    public static FloatTag m_128566_(float data) { // valueOf
        return new FloatTag(data);
    }

    @Override
    public byte m_7060_() {
        return 5;
    }

    @Override
    public String toString() {
        return data + "f";
    }
}
