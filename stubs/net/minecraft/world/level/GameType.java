// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.GameType: survival/creative/adventure/spectator and the abilities each gives.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    public int m_46392_() { return ordinal(); } // getId

    public void m_46398_(Abilities a) { // updatePlayerAbilities
        a.f_35937_ = this == CREATIVE;
        a.f_35934_ = this == CREATIVE || this == SPECTATOR;
    }
}
