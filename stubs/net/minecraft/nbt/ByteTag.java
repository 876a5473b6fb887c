// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.ByteTag: an NBT byte value.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    ByteTag(byte data) {
        super(data);
    }

    public static ByteTag m_128266_(byte data) { // valueOf
        return new ByteTag(data);
    }

    public static ByteTag m_128273_(boolean value) { // valueOf
        return new ByteTag((byte) (value ? 1 : 0));
    }

    @Override
    public byte m_7060_() {
        return 1;
    }

    @Override
    public String toString() {
        return data + "b";
    }
}
