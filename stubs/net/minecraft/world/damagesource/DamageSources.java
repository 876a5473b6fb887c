// Stand-in of Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources: makes the damage sources of the vanilla damage types.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final DamageType PLAYER_ATTACK = new DamageType("player", 0.1F);
    private static final DamageType MOB_ATTACK = new DamageType("mob", 0.1F);
    private static final DamageType GENERIC = new DamageType("generic", 0.0F);
    private static final DamageType MAGIC = new DamageType("magic", 0.0F);
    private static final DamageType FALL = new DamageType("fall", 0.0F);

    public DamageSource m_269075_(Player player) { return new DamageSource(PLAYER_ATTACK, player); } // playerAttack

    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(MOB_ATTACK, mob); } // mobAttack

    public DamageSource m_269264_() { return new DamageSource(GENERIC); } // generic

    public DamageSource m_269425_() { return new DamageSource(MAGIC); } // magic

    public DamageSource m_268989_() { return new DamageSource(FALL); } // fall

}
