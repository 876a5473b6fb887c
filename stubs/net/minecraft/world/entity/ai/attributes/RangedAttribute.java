// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.RangedAttribute: an attribute clamped to [min, max].
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double f_22307_; // minValue
    private final double f_22308_; // maxValue

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.f_22307_ = min;
        this.f_22308_ = max;
    }

    @Override
    public double m_6740_(double value) { // sanitizeValue
        return Double.isNaN(value) ? f_22307_ : Math.max(f_22307_, Math.min(f_22308_, value));
    }
}
