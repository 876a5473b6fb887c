// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.player.Abilities: invulnerable, flying, mayfly, instabuild (creative), mayBuild, speeds.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public class Abilities {
    public boolean f_35934_; // invulnerable
    public boolean f_35935_; // flying
    public boolean f_35936_; // mayfly
    public boolean f_35937_; // instabuild
    public boolean f_35938_ = true; // mayBuild
    private float f_35939_ = 0.05F; // flyingSpeed
    private float f_35940_ = 0.1F; // walkingSpeed

    public void m_35945_(CompoundTag tag) { // addSaveData
        CompoundTag t = new CompoundTag();
        t.m_128379_("invulnerable", f_35934_);
        t.m_128379_("flying", f_35935_);
        t.m_128379_("mayfly", f_35936_);
        t.m_128379_("instabuild", f_35937_);
        t.m_128379_("mayBuild", f_35938_);
        t.m_128350_("flySpeed", f_35939_);
        t.m_128350_("walkSpeed", f_35940_);
        tag.m_128365_("abilities", t);
    }

    public void m_35950_(CompoundTag tag) { // loadSaveData
        if (!tag.m_128441_("abilities")) return;
        CompoundTag t = tag.m_128469_("abilities");
        f_35934_ = t.m_128471_("invulnerable");
        f_35935_ = t.m_128471_("flying");
        f_35936_ = t.m_128471_("mayfly");
        f_35937_ = t.m_128471_("instabuild");
        if (t.m_128441_("mayBuild")) f_35938_ = t.m_128471_("mayBuild");
        if (t.m_128441_("flySpeed")) f_35939_ = t.m_128457_("flySpeed");
        if (t.m_128441_("walkSpeed")) f_35940_ = t.m_128457_("walkSpeed");
    }

    public float m_35942_() { return f_35939_; } // getFlyingSpeed

    public float m_35947_() { return f_35940_; } // getWalkingSpeed
}
