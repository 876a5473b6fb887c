// Stand-in of Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf: a growable byte array with reader/writer indexes (no netty); Minecraft's VarInt/UTF/UUID/BlockPos/enum codecs.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private byte[] data;
    private int readerIndex;
    private int writerIndex;

    public FriendlyByteBuf() { data = new byte[64]; }

    public FriendlyByteBuf(byte[] bytes) {
        data = bytes.clone();
        writerIndex = bytes.length;
    }

    public byte[] toByteArray() { return Arrays.copyOfRange(data, readerIndex, writerIndex); }

    public int readableBytes() { return writerIndex - readerIndex; } // netty ByteBuf

    private int take(int n) {
        if (readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
        readerIndex += n;
        return readerIndex - n;
    }

    public FriendlyByteBuf writeByte(int value) { return writeBytes(new byte[] {(byte) value}); }

    public byte readByte() { return data[take(1)]; }

    public short readUnsignedByte() { return (short) (readByte() & 0xFF); }

    private FriendlyByteBuf writeBytes(byte[] bytes) {
        if (writerIndex + bytes.length > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + bytes.length));
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeInt(int value) {
        writeByte(value >>> 24);
        writeByte(value >>> 16);
        writeByte(value >>> 8);
        return writeByte(value);
    }

    public int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public FriendlyByteBuf writeLong(long value) {
        writeInt((int) (value >>> 32));
        return writeInt((int) value);
    }

    public long readLong() { return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL); }

    public FriendlyByteBuf writeDouble(double value) { return writeLong(Double.doubleToRawLongBits(value)); }

    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    public FriendlyByteBuf m_130130_(int value) { // writeVarInt
        while ((value & 0xFFFFFF80) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int m_130242_() { // readVarInt
        int value = 0;
        int size = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << size++ * 7;
            if (size > 5) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) == 128);
        return value;
    }

    public FriendlyByteBuf m_130070_(String value) { // writeUtf
        return m_130072_(value, Short.MAX_VALUE);
    }

    public FriendlyByteBuf m_130072_(String value, int maxLength) { // writeUtf(String, int)
        if (value.length() > maxLength) throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        return m_130087_(value.getBytes(StandardCharsets.UTF_8));
    }

    public String m_130277_() { // readUtf
        return m_130136_(Short.MAX_VALUE);
    }

    public String m_130136_(int maxLength) { // readUtf(int)
        String s = new String(m_130101_(maxLength * 3), StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public FriendlyByteBuf m_130087_(byte[] array) { // writeByteArray
        m_130130_(array.length);
        return writeBytes(array);
    }

    public byte[] m_130101_(int maxSize) { // readByteArray(int)
        int len = m_130242_();
        if (len > maxSize) throw new IllegalStateException("ByteArray with size " + len + " is bigger than allowed " + maxSize);
        return Arrays.copyOfRange(data, take(len), readerIndex);
    }

    public FriendlyByteBuf m_130077_(UUID uuid) { // writeUUID
        writeLong(uuid.getMostSignificantBits());
        return writeLong(uuid.getLeastSignificantBits());
    }

    public UUID m_130259_() { // readUUID
        return new UUID(readLong(), readLong());
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { // writeResourceLocation
        return m_130070_(id.toString());
    }

    public ResourceLocation m_130281_() { // readResourceLocation
        return new ResourceLocation(m_130277_());
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) { // writeBlockPos
        long packed = ((long) pos.m_123341_() & 0x3FFFFFFL) << 38
                | ((long) pos.m_123343_() & 0x3FFFFFFL) << 12
                | ((long) pos.m_123342_() & 0xFFFL);
        return writeLong(packed);
    }

    public BlockPos m_130135_() { // readBlockPos
        long packed = readLong();
        int x = (int) (packed << 0 >> 38);
        int y = (int) (packed << 52 >> 52);
        int z = (int) (packed << 26 >> 38);
        return new BlockPos(x, y, z);
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) { // writeEnum
        return m_130130_(value.ordinal());
    }

    public <T extends Enum<T>> T m_130066_(Class<T> enumClass) { // readEnum
        return enumClass.getEnumConstants()[m_130242_()];
    }
}
