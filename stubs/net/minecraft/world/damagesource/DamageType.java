// Stand-in of Minecraft 1.20.1's net.minecraft.world.damagesource.DamageType: a kind of damage (message id, exhaustion).
package net.minecraft.world.damagesource;

public record DamageType(String f_268677_, float f_268687_) { // msgId, exhaustion
    public String m_269415_() { return f_268677_; } // msgId
}
