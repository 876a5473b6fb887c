/*
 * Holds one static client-side energy value; setEnergy clamps negatives to zero.
 */
package org.example.roleplay.rolecraft.client;

public class ClientAnvilEnergyOverlay {
    private static int ENERGY = 0;

    public static void setEnergy(int energy) {
        ENERGY = Math.max(0, energy);
    }

    public static int getEnergy() {
        return ENERGY;
    }
}
