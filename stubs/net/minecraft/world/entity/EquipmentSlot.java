// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.EquipmentSlot: hand and armour slots with their type and indexes.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0, 0, "mainhand"),
    OFFHAND(Type.HAND, 1, 5, "offhand"),
    FEET(Type.ARMOR, 0, 1, "feet"),
    LEGS(Type.ARMOR, 1, 2, "legs"),
    CHEST(Type.ARMOR, 2, 3, "chest"),
    HEAD(Type.ARMOR, 3, 4, "head");

    private final Type f_20732_; // type
    private final int f_20733_; // index
    private final int f_147066_; // filterFlag
    private final String f_20734_; // name

    EquipmentSlot(Type type, int index, int filterFlag, String name) {
        this.f_20732_ = type;
        this.f_20733_ = index;
        this.f_147066_ = filterFlag;
        this.f_20734_ = name;
    }

    public Type m_20743_() { return f_20732_; } // getType

    public int m_20749_() { return f_20733_; } // getIndex

    public int m_147068_() { return f_147066_; } // getFilterFlag

    public String m_20751_() { return f_20734_; } // getName

    public boolean m_254934_() { return f_20732_ == Type.ARMOR; } // isArmor

    public static EquipmentSlot m_20747_(String name) { // byName
        for (EquipmentSlot s : values()) if (s.f_20734_.equals(name)) return s;
        throw new IllegalArgumentException("Invalid slot '" + name + "'");
    }

    public enum Type { HAND, ARMOR }
}
