// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.DataSlot: one synced int with a changed flag.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    private int prevValue; // f_39400_

    public static DataSlot m_39403_(final ContainerData data, final int index) { // forContainer
        return new DataSlot() {
            @Override public int m_6501_() { return data.m_6413_(index); }
            @Override public void m_6422_(int value) { data.m_8050_(index, value); }
        };
    }

    public static DataSlot m_39406_(final int[] array, final int index) { // shared
        return new DataSlot() {
            @Override public int m_6501_() { return array[index]; }
            @Override public void m_6422_(int value) { array[index] = value; }
        };
    }

    public static DataSlot m_39401_() { // standalone
        return new DataSlot() {
            private int value;
            @Override public int m_6501_() { return value; }
            @Override public void m_6422_(int v) { value = v; }
        };
    }

    public abstract int m_6501_(); // get

    public abstract void m_6422_(int value); // set

    /** checkAndClearUpdateFlag: true when the value changed since the last check. */
    public boolean m_39409_() {
        int cur = m_6501_();
        boolean changed = cur != prevValue;
        prevValue = cur;
        return changed;
    }
}
