// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeModifier: id, amount and operation of a modifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final double f_22192_; // amount
    private final Operation f_22193_; // operation
    private final UUID f_22195_; // id

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.f_22195_ = id;
        this.f_22192_ = amount;
        this.f_22193_ = operation;
    }

    public UUID m_22209_() { return f_22195_; } // getId

    public Operation m_22217_() { return f_22193_; } // getOperation

    public double m_22218_() { return f_22192_; } // getAmount

    @Override
    public boolean equals(Object o) {
        return o instanceof AttributeModifier m && m.f_22195_.equals(f_22195_);
    }

    @Override
    public int hashCode() { return f_22195_.hashCode(); }

    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }
}
