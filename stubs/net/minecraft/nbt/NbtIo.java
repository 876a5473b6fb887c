// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.NbtIo: a compound tag to a gzipped file and back, in Minecraft's NBT bytes (a root named "", each tag's id and payload).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {
    public static CompoundTag m_128937_(File file) throws IOException { // readCompressed
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
            byte type = in.readByte();
            in.readUTF();
            if (read(type, in) instanceof CompoundTag tag) return tag;
            throw new IOException("Root tag must be a named compound tag");
        }
    }

    public static void m_128944_(CompoundTag tag, File file) throws IOException { // writeCompressed
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
            out.writeByte(tag.m_7060_());
            out.writeUTF("");
            write(tag, out);
        }
    }

    private static void write(Tag tag, DataOutput out) throws IOException { // each tag type's write
        switch (tag.m_7060_()) {
            case 1 -> out.writeByte(((NumericTag) tag).m_7063_());
            case 2 -> out.writeShort(((NumericTag) tag).m_7053_());
            case 3 -> out.writeInt(((NumericTag) tag).m_7047_());
            case 4 -> out.writeLong(((NumericTag) tag).m_7046_());
            case 5 -> out.writeFloat(((NumericTag) tag).m_7057_());
            case 6 -> out.writeDouble(((NumericTag) tag).m_7061_());
            case 8 -> out.writeUTF(tag.m_7916_());
            case 9 -> {
                ListTag list = (ListTag) tag;
                out.writeByte(list.m_7264_());
                out.writeInt(list.size());
                for (Tag t : list) write(t, out);
            }
            case 10 -> {
                CompoundTag c = (CompoundTag) tag;
                for (String key : c.m_128431_()) {
                    out.writeByte(c.m_128423_(key).m_7060_());
                    out.writeUTF(key);
                    write(c.m_128423_(key), out);
                }
                out.writeByte(Tag.f_178194_);
            }
            case 11 -> {
                int[] a = ((IntArrayTag) tag).m_128648_();
                out.writeInt(a.length);
                for (int i : a) out.writeInt(i);
            }
            default -> throw new IOException("Unknown tag type " + tag.m_7060_());
        }
    }

    private static Tag read(byte type, DataInput in) throws IOException { // each tag type's load
        return switch (type) {
            case 1 -> ByteTag.m_128266_(in.readByte());
            case 2 -> ShortTag.m_129258_(in.readShort());
            case 3 -> IntTag.m_128679_(in.readInt());
            case 4 -> LongTag.m_128882_(in.readLong());
            case 5 -> FloatTag.m_128566_(in.readFloat());
            case 6 -> DoubleTag.m_128500_(in.readDouble());
            case 8 -> StringTag.m_129297_(in.readUTF());
            case 9 -> {
                ListTag list = new ListTag();
                byte element = in.readByte();
                for (int n = in.readInt(); n > 0; n--) list.add(read(element, in));
                yield list;
            }
            case 10 -> {
                CompoundTag c = new CompoundTag();
                for (byte t; (t = in.readByte()) != Tag.f_178194_; ) c.m_128365_(in.readUTF(), read(t, in));
                yield c;
            }
            case 11 -> {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                yield new IntArrayTag(a);
            }
            default -> throw new IOException("Invalid tag id: " + type);
        };
    }
}
