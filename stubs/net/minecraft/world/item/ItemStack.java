// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.ItemStack: an item, a count and an NBT tag (damage, custom name, enchantments, repair cost).
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null); // EMPTY
    public static final String f_150915_ = "Damage";   // TAG_DAMAGE
    public static final String f_150916_ = "display";  // TAG_DISPLAY
    public static final String f_150917_ = "Name";     // TAG_DISPLAY_NAME
    public static final String f_150918_ = "Enchantments"; // TAG_ENCH

    private int f_41587_;      // count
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

    /** of: reads a stack saved by save(); EMPTY when unreadable. */
    public static ItemStack m_41712_(CompoundTag saved) {
        try {
            ItemStack stack = new ItemStack(saved);
            return stack.m_41619_() ? f_41583_ : stack;
        } catch (RuntimeException e) {
            return f_41583_;
        }
    }

    /** save: id, Count (byte) and tag, as vanilla writes them. */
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

    public boolean m_204117_(TagKey<Item> tag) { // is(tag)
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

    // ---- damage ----

    public boolean m_41763_() { // isDamageableItem
        if (m_41619_() || m_41720_().m_41462_() <= 0) return false;
        return f_41590_ == null || !f_41590_.m_128471_("Unbreakable");
    }

    public boolean m_41768_() { // isDamaged
        return m_41763_() && m_41773_() > 0;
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

    /** hurt: adds damage (Unbreaking may spare each point); true when the item breaks. */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        if (!m_41763_()) return false;
        if (amount > 0) {
            int unbreaking = EnchantmentHelper.m_44843_(Enchantments.f_44986_, this);
            int spared = 0;
            for (int i = 0; unbreaking > 0 && i < amount; i++) {
                if (random.m_188503_(unbreaking + 1) > 0) spared++;
            }
            amount -= spared;
            if (amount <= 0) return false;
        }
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    /** hurtAndBreak: damages the stack used by the entity; when it breaks, onBreak runs and the stack is used up. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBreak) {
        if (entity.m_9236_().f_46443_) return;
        if (entity instanceof Player p && p.m_150110_().f_35937_) return; // instabuild
        if (!m_41763_()) return;
        if (m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer sp ? sp : null)) {
            onBreak.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** getAttributeModifiers: what the stack adds to its holder's attributes in the slot (the item's defaults). */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41720_().m_7167_(slot);
    }

    public boolean m_41735_(BlockState state) { // isCorrectToolForDrops
        return m_41720_().m_8096_(state);
    }

    public float m_41691_(BlockState state) { // getDestroySpeed
        return m_41720_().m_8102_(this, state);
    }

    // ---- tag ----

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

    public void m_41749_(String key) { // removeTagKey
        if (f_41590_ != null && f_41590_.m_128441_(key)) {
            f_41590_.m_128473_(key);
            if (f_41590_.m_128456_()) f_41590_ = null;
        }
    }

    // ---- names ----

    public String m_41778_() { // getDescriptionId
        return m_41720_().m_5671_(this);
    }

    /** getHoverName: the custom name (display.Name) if set, else the item's name. */
    public Component m_41786_() {
        CompoundTag display = m_41737_(f_150916_);
        if (display != null && display.m_128425_(f_150917_, Tag.f_178202_)) {
            try {
                Component custom = Component.Serializer.m_130701_(display.m_128461_(f_150917_));
                if (custom != null) return custom;
            } catch (RuntimeException ignored) {
                display.m_128473_(f_150917_);
            }
        }
        return m_41720_().m_7626_(this);
    }

    public ItemStack m_41714_(Component name) { // setHoverName (null clears it)
        CompoundTag display = m_41698_(f_150916_);
        if (name != null) display.m_128359_(f_150917_, Component.Serializer.m_130703_(name));
        else display.m_128473_(f_150917_);
        return this;
    }

    public boolean m_41788_() { // hasCustomHoverName
        CompoundTag display = m_41737_(f_150916_);
        return display != null && display.m_128425_(f_150917_, Tag.f_178202_);
    }

    // ---- enchantments ----

    public boolean m_41792_() { // isEnchantable
        return m_41720_().m_8120_(this) && !m_41793_();
    }

    public boolean m_41793_() { // isEnchanted
        return f_41590_ != null && f_41590_.m_128425_(f_150918_, Tag.f_178203_)
                && !f_41590_.m_128437_(f_150918_, Tag.f_178204_).isEmpty();
    }

    public ListTag m_41785_() { // getEnchantmentTags
        return f_41590_ != null ? f_41590_.m_128437_(f_150918_, Tag.f_178204_) : new ListTag();
    }

    /** enchant: adds {id, lvl} to the Enchantments list. */
    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag tag = m_41784_();
        if (!tag.m_128425_(f_150918_, Tag.f_178203_)) tag.m_128365_(f_150918_, new ListTag());
        ListTag list = tag.m_128437_(f_150918_, Tag.f_178204_);
        list.add(EnchantmentHelper.m_182443_(EnchantmentHelper.m_182432_(enchantment), (byte) level));
    }

    // ---- comparisons ----

    public static boolean m_41728_(ItemStack a, ItemStack b) { // matches: item, count and tag
        if (a.m_41619_() && b.m_41619_()) return true;
        if (a.m_41619_() || b.m_41619_()) return false;
        return a.f_41587_ == b.f_41587_ && m_150942_(a, b);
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
