// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.Item: an item type: stack size, durability, crafting remainder, name, and the overridable item behaviour.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.HashMap;
import java.util.UUID;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>(); // BY_BLOCK
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF"); // BASE_ATTACK_DAMAGE_UUID
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3"); // BASE_ATTACK_SPEED_UUID
    private final int f_41370_; // maxStackSize
    private final int f_41371_; // maxDamage
    private final FoodProperties f_41380_; // foodProperties
    private final Item f_41378_; // craftingRemainingItem
    private String f_41379_; // descriptionId

    public Item(Item.Properties properties) {
        this.f_41370_ = properties.f_41478_;
        this.f_41371_ = properties.f_41479_;
        this.f_41380_ = properties.f_41483_;
        this.f_41378_ = properties.f_41480_;
    }

    public static Item m_41439_(Block block) {
        synchronized (f_41373_) {
            Item item = f_41373_.get(block);
            return item != null ? item : Items.f_41852_;
        }
    }

    @Override
    public Item m_5456_() { // asItem
        return this;
    }

    public final int m_41459_() { // getMaxStackSize
        return f_41370_;
    }

    public final int m_41462_() { // getMaxDamage
        return f_41371_;
    }

    public boolean m_41465_() { // canBeDepleted
        return f_41371_ > 0;
    }

    public Item m_41469_() { // getCraftingRemainingItem
        return f_41378_;
    }

    public boolean m_41470_() { // hasCraftingRemainingItem
        return f_41378_ != null;
    }

    public boolean m_41472_() { // isEdible
        return f_41380_ != null;
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    protected String m_41467_() { // getOrCreateDescriptionId
        if (f_41379_ == null) {
            ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
            f_41379_ = "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return f_41379_;
    }

    public String m_5524_() { // getDescriptionId
        return m_41467_();
    }

    public String m_5671_(ItemStack stack) { // getDescriptionId
        return m_5524_();
    }

    public Component m_41466_() { // getDescription
        return Component.m_237115_(m_5524_());
    }

    public Component m_7626_(ItemStack stack) { // getName
        return Component.m_237115_(m_5671_(stack));
    }

    public boolean m_8120_(ItemStack stack) {
        return m_41459_() == 1 && m_41465_();
    }

    public int m_6473_() { // getEnchantmentValue
        return 0;
    }

    public boolean m_6832_(ItemStack stack, ItemStack repairWith) { // isValidRepairItem
        return false;
    }

    public boolean m_8096_(BlockState state) { // isCorrectToolForDrops
        return false;
    }

    public float m_8102_(ItemStack stack, BlockState state) { // getDestroySpeed
        return 1.0F;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        return id == null ? super.toString() : id.m_135815_();
    }

    public static class Properties {
        int f_41478_ = 64; // maxStackSize
        int f_41479_; // maxDamage
        FoodProperties f_41483_; // foodProperties
        Item f_41480_; // craftingRemainingItem

        public Properties m_41489_(FoodProperties food) { // food
            this.f_41483_ = food;
            return this;
        }

        public Properties m_41495_(Item remainder) { // craftRemainder
            this.f_41480_ = remainder;
            return this;
        }

        public Properties m_41487_(int size) { // stacksTo
            if (f_41479_ > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.f_41478_ = size;
            return this;
        }

        public Properties m_41499_(int maxDamage) { // defaultDurability
            return f_41479_ == 0 ? m_41503_(maxDamage) : this;
        }

        public Properties m_41503_(int maxDamage) { // durability
            this.f_41479_ = maxDamage;
            this.f_41478_ = 1;
            return this;
        }

    }
}
