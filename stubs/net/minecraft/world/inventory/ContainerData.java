// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.ContainerData: an indexed set of ints a menu syncs.
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index); // get

    void m_8050_(int index, int value); // set
}
