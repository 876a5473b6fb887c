// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeModifier: id, name, amount and operation of a modifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final double f_22192_; // amount
    private final Operation f_22193_; // operation
    private final String f_22194_; // name
    private final UUID f_22195_; // id

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.f_22195_ = id;
        this.f_22194_ = name;
        this.f_22192_ = amount;
        this.f_22193_ = operation;
    }

    public UUID m_22209_() { return f_22195_; } // getId

    public String m_22214_() { return f_22194_; } // getName

    public Operation m_22217_() { return f_22193_; } // getOperation

    public double m_22218_() { return f_22192_; } // getAmount

    @Override
    public boolean equals(Object o) {
        return o instanceof AttributeModifier m && m.f_22195_.equals(f_22195_);
    }

    @Override
    public int hashCode() { return f_22195_.hashCode(); }

    @Override
    public String toString() {
        return "AttributeModifier{amount=" + f_22192_ + ", operation=" + f_22193_ + ", name='" + f_22194_ + "', id=" + f_22195_ + "}";
    }

    public enum Operation {
        ADDITION(0),
        MULTIPLY_BASE(1),
        MULTIPLY_TOTAL(2);

        private final int value;

        Operation(int value) { this.value = value; }

        public int m_22235_() { return value; } // toValue

        public static Operation m_22236_(int value) { // fromValue
            for (Operation op : values()) if (op.value == value) return op;
            throw new IllegalArgumentException("No operation with value " + value);
        }
    }
}
