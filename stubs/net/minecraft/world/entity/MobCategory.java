// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.MobCategory: the spawn category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER("monster", false),
    CREATURE("creature", true),
    AMBIENT("ambient", true),
    AXOLOTLS("axolotls", true),
    UNDERGROUND_WATER_CREATURE("underground_water_creature", true),
    WATER_CREATURE("water_creature", true),
    WATER_AMBIENT("water_ambient", true),
    MISC("misc", true);

    private final String f_21583_; // name
    private final boolean f_21586_; // isFriendly

    MobCategory(String name, boolean friendly) {
        this.f_21583_ = name;
        this.f_21586_ = friendly;
    }

    public String m_21607_() { return f_21583_; } // getName

    public boolean m_21609_() { return f_21586_; } // isFriendly
}
