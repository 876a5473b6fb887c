// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.ItemStack: an item, a count and an NBT tag (damage, custom name, enchantments, repair cost).
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null); // EMPTY
    public static final String f_150915_ = "Damage"; // TAG_DAMAGE
    public static final String f_150916_ = "display"; // TAG_DISPLAY
    public static final String f_150917_ = "Name"; // TAG_DISPLAY_NAME
    public static final String f_150918_ = "Enchantments"; // TAG_ENCH

    private int f_41587_; // count
    private final Item f_41589_; // item
    private CompoundTag f_41590_; // tag

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.f_41589_ = item == null ? null : item.m_5456_();
        this.f_41587_ = count;
    }

    private ItemStack(CompoundTag saved) {
        this.f_41589_ = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(saved.m_128461_("id")));
        this.f_41587_ = saved.m_128445_("Count");
        if (saved.m_128425_("tag", Tag.f_178204_)) this.f_41590_ = saved.m_128469_("tag").m_6426_();
    }

    public static ItemStack m_41712_(CompoundTag saved) {
        try {
            ItemStack stack = new ItemStack(saved);
            return stack.m_41619_() ? f_41583_ : stack;
        } catch (RuntimeException e) {
            return f_41583_;
        }
    }

    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) f_41587_);
        if (f_41590_ != null) out.m_128365_("tag", f_41590_.m_6426_());
        return out;
    }

    public boolean m_41619_() { // isEmpty
        return this == f_41583_ || f_41589_ == null || f_41589_ == Items.f_41852_ || f_41587_ <= 0;
    }

    public Item m_41720_() { // getItem
        return m_41619_() ? Items.f_41852_ : f_41589_;
    }

    public boolean m_150930_(Item item) { // is
        return m_41720_() == item;
    }

    public boolean m_204117_(TagKey<Item> tag) { // is
        return tag.contains(BuiltInRegistries.f_257033_.m_7981_(m_41720_()));
    }

    public int m_41613_() { // getCount
        return m_41619_() ? 0 : f_41587_;
    }

    public void m_41764_(int count) { // setCount
        this.f_41587_ = count;
    }

    public void m_41769_(int amount) { // grow
        m_41764_(f_41587_ + amount);
    }

    public void m_41774_(int amount) { // shrink
        m_41769_(-amount);
    }

    public ItemStack m_41620_(int amount) { // split
        int taken = Math.min(amount, f_41587_);
        ItemStack out = m_41777_();
        out.m_41764_(taken);
        m_41774_(taken);
        return out;
    }

    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(f_41589_, f_41587_);
        if (f_41590_ != null) copy.f_41590_ = f_41590_.m_6426_();
        return copy;
    }

    public int m_41741_() { // getMaxStackSize
        return m_41720_().m_41459_();
    }

    public boolean m_41763_() { // isDamageableItem
        if (m_41619_() || m_41720_().m_41462_() <= 0) return false;
        return f_41590_ == null || !f_41590_.m_128471_("Unbreakable");
    }

    public int m_41773_() { // getDamageValue
        return f_41590_ == null ? 0 : f_41590_.m_128451_(f_150915_);
    }

    public void m_41721_(int damage) { // setDamageValue
        m_41784_().m_128405_(f_150915_, Math.max(0, damage));
    }

    public int m_41776_() { // getMaxDamage
        return m_41720_().m_41462_();
    }

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41720_().m_7167_(slot);
    }

    public boolean m_41735_(BlockState state) { // isCorrectToolForDrops
        return m_41720_().m_8096_(state);
    }

    public float m_41691_(BlockState state) { // getDestroySpeed
        return m_41720_().m_8102_(this, state);
    }

    public boolean m_41782_() { // hasTag
        return !m_41619_() && f_41590_ != null && !f_41590_.m_128456_();
    }

    public CompoundTag m_41783_() { // getTag
        return f_41590_;
    }

    public CompoundTag m_41784_() { // getOrCreateTag
        if (f_41590_ == null) f_41590_ = new CompoundTag();
        return f_41590_;
    }

    public CompoundTag m_41698_(String key) { // getOrCreateTagElement
        if (f_41590_ != null && f_41590_.m_128425_(key, Tag.f_178204_)) return f_41590_.m_128469_(key);
        CompoundTag child = new CompoundTag();
        m_41784_().m_128365_(key, child);
        return child;
    }

    public CompoundTag m_41737_(String key) { // getTagElement
        return f_41590_ != null && f_41590_.m_128425_(key, Tag.f_178204_) ? f_41590_.m_128469_(key) : null;
    }

    public String m_41778_() { // getDescriptionId
        return m_41720_().m_5671_(this);
    }

    public Component m_41786_() { // getHoverName
        Component custom = m_41788_() ? Component.Serializer.m_130701_(m_41737_(f_150916_).m_128461_(f_150917_)) : null;
        return custom != null ? custom : m_41720_().m_7626_(this);
    }

    public ItemStack m_41714_(Component name) { // setHoverName
        CompoundTag display = m_41698_(f_150916_);
        if (name != null) display.m_128359_(f_150917_, Component.Serializer.m_130703_(name));
        else display.m_128473_(f_150917_);
        return this;
    }

    public boolean m_41788_() { // hasCustomHoverName
        CompoundTag display = m_41737_(f_150916_);
        return display != null && display.m_128425_(f_150917_, Tag.f_178202_);
    }

    public boolean m_41792_() { // isEnchantable
        return m_41720_().m_8120_(this) && !m_41793_();
    }

    public boolean m_41793_() { // isEnchanted
        return !m_41785_().isEmpty();
    }

    public ListTag m_41785_() { // getEnchantmentTags
        return f_41590_ != null ? f_41590_.m_128437_(f_150918_, Tag.f_178204_) : new ListTag();
    }

    public void m_41663_(Enchantment enchantment, int level) {
        if (!m_41784_().m_128425_(f_150918_, Tag.f_178203_)) f_41590_.m_128365_(f_150918_, new ListTag());
        f_41590_.m_128437_(f_150918_, Tag.f_178204_).add(EnchantmentHelper.m_182443_(EnchantmentHelper.m_182432_(enchantment), (byte) level));
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        if (!a.m_150930_(b.m_41720_())) return false;
        if (a.m_41619_() && b.m_41619_()) return true;
        CompoundTag ta = a.f_41590_ == null || a.f_41590_.m_128456_() ? null : a.f_41590_;
        CompoundTag tb = b.f_41590_ == null || b.f_41590_.m_128456_() ? null : b.f_41590_;
        return ta == null ? tb == null : ta.equals(tb);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
