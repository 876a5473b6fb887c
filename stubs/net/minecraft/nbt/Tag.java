// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.Tag: an NBT value with its type id, copy and SNBT text.
package net.minecraft.nbt;

public interface Tag {
    byte f_178194_ = 0; // TAG_END
    byte f_178195_ = 1; // TAG_BYTE
    byte f_178200_ = 6; // TAG_DOUBLE
    byte f_178202_ = 8; // TAG_STRING
    byte f_178203_ = 9; // TAG_LIST
    byte f_178204_ = 10; // TAG_COMPOUND
    byte f_178205_ = 11; // TAG_INT_ARRAY
    int f_178207_ = 99; // TAG_ANY_NUMERIC

    byte m_7060_(); // getId

    Tag m_6426_(); // copy

    default String m_7916_() { // getAsString
        return toString();
    }
}
