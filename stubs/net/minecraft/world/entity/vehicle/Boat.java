// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.vehicle.Boat: a boat of a wood type; the item it drops.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    private Type variant = Type.OAK;

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public Boat(Level level, double x, double y, double z) {
        this(EntityType.f_20552_, level);
        m_6034_(x, y, z);
        f_19790_ = x;
        f_19791_ = y;
        f_19792_ = z;
    }

    public Type m_28554_() { return variant; } // getVariant

    public void m_28464_(Type type) { this.variant = type; } // setVariant

    /** The boat item of its wood type (a raft for bamboo). */
    public Item m_38369_() { // getDropItem
        String id = variant == Type.BAMBOO ? "bamboo_raft" : variant.m_38429_() + "_boat";
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("minecraft", id));
    }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128359_("Type", variant.m_38429_()); }

    @Override
    protected void m_7378_(CompoundTag tag) { variant = Type.m_38432_(tag.m_128461_("Type")); }

    public enum Type {
        OAK("oak"),
        SPRUCE("spruce"),
        BIRCH("birch"),
        JUNGLE("jungle"),
        ACACIA("acacia"),
        CHERRY("cherry"),
        DARK_OAK("dark_oak"),
        MANGROVE("mangrove"),
        BAMBOO("bamboo");

        private final String f_38422_; // name

        Type(String name) { this.f_38422_ = name; }

        public String m_38429_() { return f_38422_; } // getName

        public static Type m_38432_(String name) { // byName
            for (Type t : values()) if (t.f_38422_.equals(name)) return t;
            return OAK;
        }
    }
}
