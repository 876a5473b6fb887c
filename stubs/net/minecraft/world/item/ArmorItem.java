// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.ArmorItem: a piece of armour of a material for one armour slot.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.UUID;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item {
    protected final ArmorItem.Type f_265916_; // type
    private final int f_40381_; // defense
    private final float f_40382_; // toughness
    protected final ArmorMaterial f_40379_; // material

    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40379_ = material;
        this.f_265916_ = type;
        this.f_40381_ = material.m_7366_(type);
        this.f_40382_ = material.m_6651_();
    }

    public EquipmentSlot m_40402_() { // getEquipmentSlot
        return f_265916_.m_266308_();
    }

    public ArmorMaterial m_40401_() { // getMaterial
        return f_40379_;
    }

    public int m_40404_() { // getDefense
        return f_40381_;
    }

    public float m_40405_() { // getToughness
        return f_40382_;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != f_265916_.m_266308_()) return super.m_7167_(slot);
        UUID id = f_265916_.uuid;
        return ImmutableMultimap.of(
                Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", f_40381_, AttributeModifier.Operation.ADDITION),
                Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", f_40382_, AttributeModifier.Operation.ADDITION));
    }

    @Override
    public int m_6473_() {
        return f_40379_.m_6646_();
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repairWith) {
        return f_40379_.m_6230_().test(repairWith) || super.m_6832_(stack, repairWith);
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "2AD3F246-FEE1-4E67-B886-69FD380BB150"),
        CHESTPLATE(EquipmentSlot.CHEST, "9F3D476D-C118-4544-8365-64846904B48E"),
        LEGGINGS(EquipmentSlot.LEGS, "D8499B04-0E66-4726-AB29-64469D734E0D"),
        BOOTS(EquipmentSlot.FEET, "845DB27C-C624-495F-8C9F-6020A9A58B6B");

        private final EquipmentSlot f_265916_; // slot
        private final UUID uuid; // ARMOR_MODIFIER_UUID_PER_TYPE

        Type(EquipmentSlot slot, String uuid) {
            this.f_265916_ = slot;
            this.uuid = UUID.fromString(uuid);
        }

        public EquipmentSlot m_266308_() { // getSlot
            return f_265916_;
        }
    }
}
