// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.storage.DimensionDataStorage: a level's SavedData by name, read from <name>.dat in its data folder when first asked for, written by save().
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> f_78144_ = new LinkedHashMap<>(); // cache
    private final File f_78146_; // dataFolder

    public DimensionDataStorage(File dataFolder) {
        this.f_78146_ = dataFolder;
    }

    private File m_78156_(String name) { return new File(f_78146_, name + ".dat"); } // getDataFile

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
        if (!f_78144_.containsKey(name)) f_78144_.put(name, m_164868_(load, name));
        return (T) f_78144_.get(name);
    }

    @Nullable
    private <T extends SavedData> T m_164868_(Function<CompoundTag, T> load, String name) { // readSavedData: the file's "data", through the mod's load
        File file = m_78156_(name);
        if (!file.exists()) return null;
        try {
            return load.apply(NbtIo.m_128937_(file).m_128469_("data"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void m_164855_(String name, SavedData data) { f_78144_.put(name, data); } // set

    public void m_78151_() { // save
        f_78144_.forEach((name, data) -> { if (data != null) data.m_77757_(m_78156_(name)); });
    }
}
