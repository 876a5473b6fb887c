// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.DiggerItem: a mining tool: fast and correct on the blocks of its mineable tag, if its tier is high enough.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private static final TagKey<Block> NEEDS_STONE_TOOL = tag("needs_stone_tool").add("iron_ore", "deepslate_iron_ore", "copper_ore",
            "deepslate_copper_ore", "lapis_ore", "deepslate_lapis_ore");
    private static final TagKey<Block> NEEDS_IRON_TOOL = tag("needs_iron_tool").add("diamond_ore", "deepslate_diamond_ore", "gold_ore",
            "deepslate_gold_ore", "emerald_ore", "deepslate_emerald_ore", "redstone_ore", "deepslate_redstone_ore");
    private static final TagKey<Block> NEEDS_DIAMOND_TOOL = tag("needs_diamond_tool").add("obsidian", "ancient_debris");

    private final TagKey<Block> f_40979_; // blocks
    protected final float f_40980_; // speed
    private final float f_40981_; // attackDamageBaseline
    private final float f_40982_; // attackSpeed

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Item.Properties properties) {
        super(tier, properties);
        this.f_40979_ = blocks;
        this.f_40980_ = tier.m_6624_();
        this.f_40981_ = attackDamage + tier.m_6631_();
        this.f_40982_ = attackSpeed;
    }

    private static TagKey<Block> tag(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name));
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return state.m_204336_(f_40979_) ? f_40980_ : 1.0F;
    }

    @Override
    public boolean m_8096_(BlockState state) {
        int level = m_43314_().m_6604_();
        if (level < 3 && state.m_204336_(NEEDS_DIAMOND_TOOL)) return false;
        if (level < 2 && state.m_204336_(NEEDS_IRON_TOOL)) return false;
        if (level < 1 && state.m_204336_(NEEDS_STONE_TOOL)) return false;
        return state.m_204336_(f_40979_);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != EquipmentSlot.MAINHAND) return super.m_7167_(slot);
        return ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", (double) f_40981_, AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", (double) f_40982_, AttributeModifier.Operation.ADDITION));
    }
}
