// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.NumericTag: base of the number tags, with the getAsX conversions.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    protected final Number data;

    NumericTag(Number data) {
        this.data = data;
    }

    @Override
    public Tag m_6426_() { // copy: number tags are immutable
        return this;
    }

    public long m_7046_() { return data.longValue(); } // getAsLong

    public int m_7047_() { return data.intValue(); } // getAsInt

    public short m_7053_() { return data.shortValue(); } // getAsShort

    public byte m_7063_() { return data.byteValue(); } // getAsByte

    public double m_7061_() { return data.doubleValue(); } // getAsDouble

    public float m_7057_() { return data.floatValue(); } // getAsFloat

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && data.equals(((NumericTag) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
