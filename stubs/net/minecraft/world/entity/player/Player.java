// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.player.Player (Forge-patched): game profile, inventory, menus, abilities, experience, attack and item tossing.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    private final Inventory f_36093_ = new Inventory(this); // inventory
    public final InventoryMenu f_36095_; // inventoryMenu
    public AbstractContainerMenu f_36096_; // containerMenu
    private final Abilities f_36077_ = new Abilities(); // abilities
    public int f_36078_; // experienceLevel
    public int f_36079_; // totalExperience
    protected int f_36081_; // enchantmentSeed
    public float f_36080_; // experienceProgress
    private final GameProfile f_36084_; // gameProfile

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.m_20084_(profile.getId());
        this.f_36084_ = profile;
        this.f_36095_ = new InventoryMenu(f_36093_, !level.f_46443_, this);
        this.f_36096_ = f_36095_;
        this.f_36081_ = f_19796_.m_188502_();
        this.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() { // createAttributes
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_)
                .m_22266_(Attributes.f_22286_)
                .m_22266_(ForgeMod.BLOCK_REACH.get())
                .m_22266_(Attributes.f_22282_)
                .m_22266_(ForgeMod.ENTITY_REACH.get());
    }

    public GameProfile m_36316_() { return f_36084_; } // getGameProfile

    public Inventory m_150109_() { return f_36093_; } // getInventory

    public Abilities m_150110_() { return f_36077_; } // getAbilities

    @Override
    public Component m_7755_() { return Component.m_237113_(f_36084_.getName()); } // getName

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        if (slot == EquipmentSlot.MAINHAND) return f_36093_.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return f_36093_.f_35976_.get(0);
        return f_36093_.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        if (slot == EquipmentSlot.MAINHAND) f_36093_.f_35974_.set(f_36093_.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) f_36093_.f_35976_.set(0, stack);
        else f_36093_.f_35975_.set(slot.m_20749_(), stack);
    }

    public void m_5661_(Component message, boolean actionBar) {} // displayClientMessage

    public OptionalInt m_5893_(@Nullable MenuProvider provider) { return OptionalInt.empty(); } // openMenu

    public void m_6915_() { this.f_36096_ = this.f_36095_; } // closeContainer

    public void m_6749_(int levels) { // giveExperienceLevels
        f_36078_ += levels;
        if (f_36078_ < 0) {
            f_36078_ = 0;
            f_36080_ = 0.0F;
            f_36079_ = 0;
        }
    }

    public int m_36322_() { return f_36081_; } // getEnchantmentSeed

    public void m_7408_(ItemStack enchanted, int levels) { // onEnchantmentPerformed
        m_6749_(-levels);
        f_36081_ = f_19796_.m_188502_();
    }

    @Override
    public boolean m_6673_(DamageSource source) { return f_36077_.f_35934_; } // isInvulnerableTo

    public void m_5706_(Entity target) { // attack
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (damage > 0.0F) target.m_6469_(m_269291_().m_269075_(this), damage);
    }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean dropAround) { // drop
        ItemEntity item = m_7197_(stack, dropAround, false);
        if (item == null) return null;
        ItemTossEvent event = new ItemTossEvent(item, this);
        if (MinecraftForge.EVENT_BUS.post(event)) return null;
        if (!m_9236_().f_46443_) m_9236_().m_7967_(event.getEntity());
        return event.getEntity();
    }

    @Nullable
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) { // drop
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32, m_20189_(), stack);
        item.m_32010_(40);
        if (includeThrowerName) item.m_32052_(m_20148_());
        return item;
    }

    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound
        m_9236_().m_6263_(this, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    @Override
    public SoundSource m_5720_() { return SoundSource.PLAYERS; } // getSoundSource

    @Override
    public void m_8119_() { // tick
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_9236_().f_46443_ && f_36096_ != null && !f_36096_.m_6875_(this)) {
            m_6915_();
            f_36096_ = f_36095_;
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    protected void m_6153_() { // tickDeath
        f_20919_++;
    }

    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        super.m_7380_(tag);
        tag.m_128365_("Inventory", f_36093_.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", f_36093_.f_35977_);
        tag.m_128405_("XpLevel", f_36078_);
        tag.m_128350_("XpP", f_36080_);
        tag.m_128405_("XpTotal", f_36079_);
        tag.m_128405_("XpSeed", f_36081_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        f_36093_.m_36035_(tag.m_128437_("Inventory", Tag.f_178204_));
        f_36093_.f_35977_ = tag.m_128451_("SelectedItemSlot");
        f_36078_ = tag.m_128451_("XpLevel");
        f_36080_ = tag.m_128457_("XpP");
        f_36079_ = tag.m_128451_("XpTotal");
        f_36081_ = tag.m_128451_("XpSeed");
    }
}
