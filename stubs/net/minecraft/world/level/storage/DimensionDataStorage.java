// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.storage.DimensionDataStorage: a level's SavedData by name; save() keeps their NBT (in memory, standing in for data/<name>.dat).
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> f_78146_ = new LinkedHashMap<>(); // cache
    private final Map<String, CompoundTag> files = new HashMap<>(); // the saved "files"

    /** The data under this name: cached, else loaded from its saved NBT, else made new (and kept). */
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { // computeIfAbsent
        T data = m_164858_(load, name);
        if (data != null) return data;
        T made = create.get();
        m_164855_(name, made);
        return made;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) { // get
        SavedData cached = f_78146_.get(name);
        if (cached == null && !f_78146_.containsKey(name)) {
            CompoundTag file = files.get(name);
            cached = file == null ? null : load.apply(file.m_128469_("data"));
            f_78146_.put(name, cached);
        }
        return (T) cached;
    }

    public void m_164855_(String name, SavedData data) { f_78146_.put(name, data); } // set

    /** Writes every dirty data's NBT ({"data": ...}) and clears its dirty flag. */
    public void m_78151_() { // save
        for (Map.Entry<String, SavedData> e : f_78146_.entrySet()) {
            SavedData data = e.getValue();
            if (data == null || !data.m_77764_()) continue;
            CompoundTag file = new CompoundTag();
            file.m_128365_("data", data.m_7176_(new CompoundTag()));
            files.put(e.getKey(), file);
            data.m_77760_(false);
        }
    }
}
