// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.GameType: survival/creative/adventure/spectator and the abilities each gives.
package net.minecraft.world.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL(0, "survival"),
    CREATIVE(1, "creative"),
    ADVENTURE(2, "adventure"),
    SPECTATOR(3, "spectator");

    private final int f_46379_; // id
    private final String f_46380_; // name

    GameType(int id, String name) {
        this.f_46379_ = id;
        this.f_46380_ = name;
    }

    public int m_46392_() { return f_46379_; } // getId

    public String m_46405_() { return f_46380_; } // getName

    public Component m_151500_() { return Component.m_237115_("gameMode." + f_46380_); } // getLongDisplayName

    public void m_46398_(Abilities a) { // updatePlayerAbilities
        if (this == CREATIVE) {
            a.f_35936_ = true;
            a.f_35937_ = true;
            a.f_35934_ = true;
        } else if (this == SPECTATOR) {
            a.f_35936_ = true;
            a.f_35937_ = false;
            a.f_35934_ = true;
            a.f_35935_ = true;
        } else {
            a.f_35936_ = false;
            a.f_35937_ = false;
            a.f_35934_ = false;
            a.f_35935_ = false;
        }
        a.f_35938_ = !m_46407_();
    }

    public boolean m_46407_() { return this == ADVENTURE || this == SPECTATOR; } // isBlockPlacingRestricted

    public boolean m_46408_() { return this == CREATIVE; } // isCreative

    public boolean m_46409_() { return this == SURVIVAL || this == ADVENTURE; } // isSurvival

    public static GameType m_46400_(String name, GameType fallback) { // byName
        for (GameType t : values()) if (t.f_46380_.equals(name)) return t;
        return fallback;
    }
}
