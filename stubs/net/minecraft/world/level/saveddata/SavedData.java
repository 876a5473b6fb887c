// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.saveddata.SavedData: level data (save() to NBT, dirty flag).
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean f_77753_; // dirty

    public abstract CompoundTag m_7176_(CompoundTag tag); // save

    public void m_77762_() { this.f_77753_ = true; } // setDirty
}
