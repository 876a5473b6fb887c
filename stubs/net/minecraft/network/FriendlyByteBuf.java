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

    public FriendlyByteBuf() { this(new byte[64], 0); }

    /** A buffer to read the given bytes. */
    public FriendlyByteBuf(byte[] bytes) { this(Arrays.copyOf(bytes, Math.max(bytes.length, 1)), bytes.length); }

    private FriendlyByteBuf(byte[] data, int writerIndex) {
        this.data = data;
        this.writerIndex = writerIndex;
    }

    // ---- ByteBuf's plain members ----

    public int readerIndex() { return readerIndex; }

    public FriendlyByteBuf readerIndex(int index) {
        if (index < 0 || index > writerIndex) throw new IndexOutOfBoundsException("readerIndex: " + index + " (writerIndex: " + writerIndex + ")");
        readerIndex = index;
        return this;
    }

    public int writerIndex() { return writerIndex; }

    public int readableBytes() { return writerIndex - readerIndex; }

    public boolean isReadable() { return writerIndex > readerIndex; }

    /** The readable bytes, as a copy. */
    public byte[] toByteArray() { return Arrays.copyOfRange(data, readerIndex, writerIndex); }

    private void ensureWritable(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
    }

    private void checkReadable(int n) {
        if (readerIndex + n > writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
        }
    }

    public FriendlyByteBuf writeByte(int value) {
        ensureWritable(1);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        checkReadable(1);
        return data[readerIndex++];
    }

    public short readUnsignedByte() { return (short) (readByte() & 0xFF); }

    public FriendlyByteBuf writeBytes(byte[] bytes) {
        ensureWritable(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    public FriendlyByteBuf readBytes(byte[] dst) {
        checkReadable(dst.length);
        System.arraycopy(data, readerIndex, dst, 0, dst.length);
        readerIndex += dst.length;
        return this;
    }

    public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }

    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeShort(int value) {
        writeByte(value >>> 8);
        return writeByte(value);
    }

    public short readShort() { return (short) ((readUnsignedByte() << 8) | readUnsignedByte()); }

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

    public FriendlyByteBuf writeFloat(float value) { return writeInt(Float.floatToRawIntBits(value)); }

    public float readFloat() { return Float.intBitsToFloat(readInt()); }

    public FriendlyByteBuf writeDouble(double value) { return writeLong(Double.doubleToRawLongBits(value)); }

    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    // ---- Minecraft's codecs (SRG names) ----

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
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength * 3) {
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
        }
        m_130130_(bytes.length);
        return writeBytes(bytes);
    }

    public String m_130277_() { // readUtf
        return m_130136_(Short.MAX_VALUE);
    }

    public String m_130136_(int maxLength) { // readUtf(int)
        int len = m_130242_();
        if (len > maxLength * 3) {
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + maxLength * 3 + ")");
        }
        if (len < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        checkReadable(len);
        String s = new String(data, readerIndex, len, StandardCharsets.UTF_8);
        readerIndex += len;
        if (s.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        }
        return s;
    }

    public FriendlyByteBuf m_130087_(byte[] array) { // writeByteArray
        m_130130_(array.length);
        return writeBytes(array);
    }

    public byte[] m_130101_(int maxSize) { // readByteArray(int)
        int len = m_130242_();
        if (len > maxSize) throw new IllegalStateException("ByteArray with size " + len + " is bigger than allowed " + maxSize);
        checkReadable(len);
        byte[] out = new byte[len];
        readBytes(out);
        return out;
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

    /** BlockPos.asLong packing: x 26 bits, z 26 bits, y 12 bits. */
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
