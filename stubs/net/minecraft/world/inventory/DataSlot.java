// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.DataSlot: one int a menu keeps.
package net.minecraft.world.inventory;

public class DataSlot {
    private int value;

    public static DataSlot m_39401_() { return new DataSlot(); } // standalone

    public int m_6501_() { return value; } // get

    public void m_6422_(int value) { this.value = value; } // set
}
