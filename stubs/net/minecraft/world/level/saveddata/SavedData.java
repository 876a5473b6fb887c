// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.saveddata.SavedData: level data (save() to NBT, dirty flag; written to its file when dirty).
package net.minecraft.world.level.saveddata;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public abstract class SavedData {
    private boolean f_77753_; // dirty

    public abstract CompoundTag m_7176_(CompoundTag tag); // save

    public void m_77762_() { this.f_77753_ = true; } // setDirty

    public void m_77757_(File file) { // save: {data: ...} to the file, when dirty
        if (!f_77753_) return;
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("data", m_7176_(new CompoundTag()));
        try {
            file.getParentFile().mkdirs();
            NbtIo.m_128944_(tag, file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.f_77753_ = false;
    }
}
