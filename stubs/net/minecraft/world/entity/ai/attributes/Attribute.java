// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.Attribute: an attribute's description id and default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double f_22077_; // defaultValue
    private boolean f_22078_; // syncable
    private final String f_22079_; // descriptionId

    protected Attribute(String descriptionId, double defaultValue) {
        this.f_22077_ = defaultValue;
        this.f_22079_ = descriptionId;
    }

    public double m_22082_() { return f_22077_; } // getDefaultValue

    public boolean m_22086_() { return f_22078_; } // isClientSyncable

    public Attribute m_22084_(boolean syncable) { // setSyncable
        this.f_22078_ = syncable;
        return this;
    }

    public double m_6740_(double value) { return value; } // sanitizeValue

    public String m_22087_() { return f_22079_; } // getDescriptionId

    @Override
    public String toString() { return f_22079_; }
}
