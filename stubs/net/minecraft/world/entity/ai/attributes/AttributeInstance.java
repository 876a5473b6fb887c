// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeInstance: base value plus modifiers (permanent or transient) -> value.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute f_22088_; // attribute
    private final Map<UUID, AttributeModifier> f_22090_ = new LinkedHashMap<>(); // modifierById
    private final Set<AttributeModifier> f_22091_ = new HashSet<>(); // permanentModifiers
    private double f_22092_; // baseValue

    public AttributeInstance(Attribute attribute) {
        this.f_22088_ = attribute;
        this.f_22092_ = attribute.m_22082_();
    }

    public Attribute m_22099_() { return f_22088_; } // getAttribute

    public double m_22115_() { return f_22092_; } // getBaseValue

    public void m_22100_(double base) { this.f_22092_ = base; } // setBaseValue

    public Set<AttributeModifier> m_22122_() { return Set.copyOf(f_22090_.values()); } // getModifiers

    public Set<AttributeModifier> m_22153_() { return Collections.unmodifiableSet(f_22091_); } // getPermanentModifiers

    @Nullable
    public AttributeModifier m_22111_(UUID id) { return f_22090_.get(id); } // getModifier

    public boolean m_22109_(AttributeModifier m) { return f_22090_.get(m.m_22209_()) != null; } // hasModifier

    public void m_22118_(AttributeModifier m) { // addTransientModifier
        if (f_22090_.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void m_22125_(AttributeModifier m) { // addPermanentModifier
        m_22118_(m);
        f_22091_.add(m);
    }

    public void m_22130_(AttributeModifier m) { // removeModifier
        f_22090_.remove(m.m_22209_());
        f_22091_.remove(m);
    }

    public void m_22120_(UUID id) { // removeModifier
        AttributeModifier m = f_22090_.get(id);
        if (m != null) m_22130_(m);
    }

    public void m_22132_() { // removeModifiers
        for (AttributeModifier m : Set.copyOf(f_22090_.values())) m_22130_(m);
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
