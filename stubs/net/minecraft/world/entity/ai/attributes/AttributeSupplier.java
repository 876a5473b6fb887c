// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeSupplier: the attributes (with base values) an entity kind has.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, Double> f_22241_; // instances

    AttributeSupplier(Map<Attribute, Double> bases) {
        this.f_22241_ = Map.copyOf(bases);
    }

    @Nullable
    public AttributeInstance m_22250_(Attribute attribute) { // createInstance
        Double base = f_22241_.get(attribute);
        if (base == null) return null;
        AttributeInstance inst = new AttributeInstance(attribute);
        inst.m_22100_(base);
        return inst;
    }

    public static Builder m_22244_() { return new Builder(); } // builder

    public static class Builder {
        private final Map<Attribute, Double> bases = new LinkedHashMap<>();

        public Builder m_22266_(Attribute attribute) { return m_22268_(attribute, attribute.m_22082_()); } // add

        public Builder m_22268_(Attribute attribute, double base) { // add
            bases.put(attribute, base);
            return this;
        }

        public AttributeSupplier m_22265_() { return new AttributeSupplier(bases); } // build
    }
}
