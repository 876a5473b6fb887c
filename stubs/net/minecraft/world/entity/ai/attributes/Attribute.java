// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.Attribute: an attribute's default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double f_22077_; // defaultValue
    private boolean f_22078_; // syncable

    protected Attribute(String descriptionId, double defaultValue) {
        this.f_22077_ = defaultValue;
    }

    public double m_22082_() { return f_22077_; } // getDefaultValue

    public Attribute m_22084_(boolean syncable) { // setSyncable
        this.f_22078_ = syncable;
        return this;
    }

    public double m_6740_(double value) { return value; } // sanitizeValue
}
