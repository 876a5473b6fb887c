// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeInstance: base value plus modifiers -> value.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute f_22088_; // attribute
    private final Map<UUID, AttributeModifier> f_22090_ = new LinkedHashMap<>(); // modifierById
    private double f_22092_; // baseValue

    public AttributeInstance(Attribute attribute) {
        this.f_22088_ = attribute;
        this.f_22092_ = attribute.m_22082_();
    }

    public void m_22100_(double base) { this.f_22092_ = base; } // setBaseValue

    @Nullable
    public AttributeModifier m_22111_(UUID id) { return f_22090_.get(id); } // getModifier

    public void m_22125_(AttributeModifier m) { // addPermanentModifier
        if (f_22090_.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void m_22130_(AttributeModifier m) { f_22090_.remove(m.m_22209_()); } // removeModifier

    public void m_22120_(UUID id) { // removeModifier
        AttributeModifier m = f_22090_.get(id);
        if (m != null) m_22130_(m);
    }

    public double m_22135_() { // getValue
        Collection<AttributeModifier> mods = f_22090_.values();
        double base = f_22092_;
        for (AttributeModifier m : mods) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) base += m.m_22218_();
        double value = base;
        for (AttributeModifier m : mods) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.m_22218_();
        for (AttributeModifier m : mods) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.m_22218_();
        return f_22088_.m_6740_(value);
    }
}
