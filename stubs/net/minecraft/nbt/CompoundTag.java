// Stand-in of Minecraft 1.20.1's net.minecraft.nbt.CompoundTag: a string-keyed map of tags with the typed getters/putters.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Pattern;

public class CompoundTag implements Tag {
    private static final Pattern SIMPLE_VALUE = Pattern.compile("[A-Za-z0-9._+-]+");
    private final Map<String, Tag> tags;

    public CompoundTag() {
        this(new HashMap<>());
    }

    protected CompoundTag(Map<String, Tag> tags) {
        this.tags = tags;
    }

    @Override
    public byte m_7060_() {
        return f_178204_;
    }

    public boolean m_128456_() { // isEmpty
        return tags.isEmpty();
    }

    public Tag m_128365_(String key, Tag value) { // put
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }

    public void m_128344_(String key, byte value) { // putByte
        tags.put(key, ByteTag.m_128266_(value));
    }

    public void m_128376_(String key, short value) { // putShort
        tags.put(key, ShortTag.m_129258_(value));
    }

    public void m_128405_(String key, int value) { // putInt
        tags.put(key, IntTag.m_128679_(value));
    }

    public void m_128356_(String key, long value) { // putLong
        tags.put(key, LongTag.m_128882_(value));
    }

    public void m_128350_(String key, float value) { // putFloat
        tags.put(key, FloatTag.m_128566_(value));
    }

    public void m_128347_(String key, double value) { // putDouble
        tags.put(key, DoubleTag.m_128500_(value));
    }

    public void m_128359_(String key, String value) { // putString
        tags.put(key, StringTag.m_129297_(value));
    }

    public void m_128379_(String key, boolean value) { // putBoolean
        tags.put(key, ByteTag.m_128273_(value));
    }

    public void m_128362_(String key, UUID value) { // putUUID (stored as int[4], as NbtUtils.createUUID does)
        long most = value.getMostSignificantBits(), least = value.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public UUID m_128342_(String key) { // getUUID
        Tag tag = get(key);
        if (!(tag instanceof IntArrayTag a) || a.m_128648_().length != 4) {
            throw new IllegalArgumentException("Expected UUID-Tag to be of type IntArrayTag with length 4, but found " + tag);
        }
        int[] i = a.m_128648_();
        return new UUID((long) i[0] << 32 | (long) i[1] & 0xFFFFFFFFL, (long) i[2] << 32 | (long) i[3] & 0xFFFFFFFFL);
    }

    public boolean m_128403_(String key) { // hasUUID
        return get(key) instanceof IntArrayTag a && a.m_128648_().length == 4;
    }

    public Set<String> m_128431_() { // getAllKeys
        return tags.keySet();
    }

    public Tag m_128423_(String key) { // get
        return tags.get(key);
    }

    private Tag get(String key) {
        return tags.get(key);
    }

    public byte m_128435_(String key) { // getTagType
        Tag tag = tags.get(key);
        return tag == null ? f_178194_ : tag.m_7060_();
    }

    public boolean m_128441_(String key) { // contains
        return tags.containsKey(key);
    }

    public boolean m_128425_(String key, int type) { // contains
        int actual = m_128435_(key);
        if (actual == type) return true;
        return type == f_178207_ && actual >= f_178195_ && actual <= f_178200_;
    }

    public byte m_128445_(String key) { // getByte
        return get(key) instanceof NumericTag n ? n.m_7063_() : 0;
    }

    public int m_128451_(String key) { // getInt
        return get(key) instanceof NumericTag n ? n.m_7047_() : 0;
    }

    public long m_128454_(String key) { // getLong
        return get(key) instanceof NumericTag n ? n.m_7046_() : 0L;
    }

    public float m_128457_(String key) { // getFloat
        return get(key) instanceof NumericTag n ? n.m_7057_() : 0.0F;
    }

    public double m_128459_(String key) { // getDouble
        return get(key) instanceof NumericTag n ? n.m_7061_() : 0.0D;
    }

    public String m_128461_(String key) { // getString
        return get(key) instanceof StringTag s ? s.m_7916_() : "";
    }

    public CompoundTag m_128469_(String key) { // getCompound
        return get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) { // getList
        if (get(key) instanceof ListTag list && (list.isEmpty() || list.m_7264_() == elementType)) return list;
        return new ListTag();
    }

    public boolean m_128471_(String key) { // getBoolean
        return m_128445_(key) != 0;
    }

    public void m_128473_(String key) { // remove
        tags.remove(key);
    }

    @Override
    public CompoundTag m_6426_() { // copy
        Map<String, Tag> copy = new HashMap<>();
        tags.forEach((k, v) -> copy.put(k, v.m_6426_()));
        return new CompoundTag(copy);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (String key : new TreeSet<>(tags.keySet())) {
            if (b.length() != 1) b.append(',');
            b.append(SIMPLE_VALUE.matcher(key).matches() ? key : StringTag.m_129303_(key)).append(':').append(tags.get(key));
        }
        return b.append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof CompoundTag c && tags.equals(c.tags));
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
