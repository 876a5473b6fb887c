// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.saveddata.SavedData: level data saved to NBT when marked dirty.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean f_77753_; // dirty

    public abstract CompoundTag m_7176_(CompoundTag tag); // save

    public void m_77762_() { m_77760_(true); } // setDirty

    public void m_77760_(boolean dirty) { this.f_77753_ = dirty; } // setDirty

    public boolean m_77764_() { return f_77753_; } // isDirty
}
