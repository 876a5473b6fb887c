// Stand-in of Minecraft 1.20.1's net.minecraft.world.effect.MobEffect: category, colour, attribute modifiers and the per-tick action of an effect.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> f_19446_ = new LinkedHashMap<>(); // attributeModifiers
    private final MobEffectCategory f_19447_; // category
    private final int f_19448_; // color
    String descriptionId; // set when MobEffects registers it ("effect.minecraft.<id>")

    protected MobEffect(MobEffectCategory category, int color) {
        this.f_19447_ = category;
        this.f_19448_ = color;
    }

    public MobEffectCategory m_19483_() { return f_19447_; } // getCategory

    public int m_19484_() { return f_19448_; } // getColor

    public boolean m_19486_() { return f_19447_ == MobEffectCategory.BENEFICIAL; } // isBeneficial

    public String m_19481_() { return descriptionId; } // getDescriptionId

    public Component m_19482_() { return Component.m_237115_(m_19481_()); } // getDisplayName

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) { // addAttributeModifier
        f_19446_.put(attribute, new AttributeModifier(UUID.fromString(uuid), m_19481_() == null ? "effect" : m_19481_(), amount, op));
        return this;
    }

    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) { // addAttributeModifiers
        for (Map.Entry<Attribute, AttributeModifier> e : f_19446_.entrySet()) {
            AttributeInstance inst = map.m_22146_(e.getKey());
            if (inst == null) continue;
            AttributeModifier m = e.getValue();
            inst.m_22130_(m);
            inst.m_22125_(new AttributeModifier(m.m_22209_(), m_19481_() + " " + amplifier, m.m_22218_() * (amplifier + 1), m.m_22217_()));
        }
    }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) { // removeAttributeModifiers
        for (Map.Entry<Attribute, AttributeModifier> e : f_19446_.entrySet()) {
            AttributeInstance inst = map.m_22146_(e.getKey());
            if (inst != null) inst.m_22130_(e.getValue());
        }
    }

    /** Whether the effect acts this tick (regeneration, poison, wither act every 50/25/40 ticks >> amplifier). */
    public boolean m_6584_(int duration, int amplifier) { // isDurationEffectTick
        int interval;
        if (this == MobEffects.f_19605_) interval = 50;
        else if (this == MobEffects.f_19614_) interval = 25;
        else return false;
        int every = interval >> amplifier;
        return every <= 0 || duration % every == 0;
    }

    public void m_6742_(LivingEntity entity, int amplifier) { // applyEffectTick
        if (this == MobEffects.f_19605_) {
            if (entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1.0F);
        } else if (this == MobEffects.f_19614_) {
            if (entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
        }
    }

    @Override
    public String toString() { return String.valueOf(descriptionId); }
}
