// Stand-in of Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource: a damage type with the causing and direct entities.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType f_268466_; // type
    @Nullable
    private final Entity f_268472_; // causingEntity
    @Nullable
    private final Entity f_268419_; // directEntity

    public DamageSource(DamageType type, @Nullable Entity direct, @Nullable Entity causing) {
        this.f_268466_ = type;
        this.f_268419_ = direct;
        this.f_268472_ = causing;
    }

    public DamageSource(DamageType type, @Nullable Entity entity) { this(type, entity, entity); }

    public DamageSource(DamageType type) { this(type, null, null); }

    public DamageType m_269415_() { return f_268466_; } // type

    public String m_19385_() { return f_268466_.f_268677_(); } // getMsgId

    @Nullable
    public Entity m_7639_() { return f_268472_; } // getEntity

    @Nullable
    public Entity m_7640_() { return f_268419_; } // getDirectEntity

    @Override
    public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
