// Stand-in of Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource: a damage type with the causing entity.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType f_268466_; // type
    @Nullable
    private final Entity f_268472_; // causingEntity

    public DamageSource(DamageType type, @Nullable Entity entity) {
        this.f_268466_ = type;
        this.f_268472_ = entity;
    }

    public String m_19385_() { return f_268466_.f_268677_(); } // getMsgId

    @Nullable
    public Entity m_7639_() { return f_268472_; } // getEntity
}
