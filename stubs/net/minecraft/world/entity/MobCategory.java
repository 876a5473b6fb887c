// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.MobCategory: the spawn category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE,
    MISC
}
