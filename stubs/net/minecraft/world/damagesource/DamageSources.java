// Stand-in of Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources: makes the damage sources of the vanilla damage types.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269075_(Player player) { return new DamageSource(new DamageType("player"), player); } // playerAttack

    public DamageSource m_268989_() { return new DamageSource(new DamageType("fall"), null); } // fall

    public DamageSource m_269233_() { return new DamageSource(new DamageType("lava"), null); } // lava

    public DamageSource m_269264_() { return new DamageSource(new DamageType("generic"), null); } // generic
}
