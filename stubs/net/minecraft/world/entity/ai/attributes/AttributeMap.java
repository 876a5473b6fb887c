// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeMap: an entity's attribute instances, made from its supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> f_22139_ = new LinkedHashMap<>(); // attributes
    private final AttributeSupplier f_22141_; // supplier

    public AttributeMap(AttributeSupplier supplier) {
        this.f_22141_ = supplier;
    }

    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) { // getInstance
        return f_22139_.computeIfAbsent(attribute, f_22141_::m_22250_);
    }

    public double m_22181_(Attribute attribute) { // getValue
        return m_22146_(attribute).m_22135_();
    }
}
