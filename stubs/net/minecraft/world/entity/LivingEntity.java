// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity (Forge-patched): health, effects, attributes, equipment, hurt/knockback/death with Forge's events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap f_20943_; // attributes
    private final Map<MobEffect, MobEffectInstance> f_20945_ = new LinkedHashMap<>(); // activeEffects
    private float health;
    protected boolean f_20890_; // dead
    public int f_20919_; // deathTime
    protected float f_20898_; // lastHurt
    public float f_20883_; // yBodyRot
    public float f_20884_; // yBodyRotO
    public float f_20885_; // yHeadRot
    public float f_20886_; // yHeadRotO
    public int f_20913_; // swingTime
    public float f_20921_; // attackAnim
    public final WalkAnimationState f_267362_ = new WalkAnimationState(); // walkAnimation

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.f_20943_ = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() { // createLivingAttributes
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return f_20943_.m_22146_(attribute); } // getAttribute

    public double m_21133_(Attribute attribute) { return f_20943_.m_22181_(attribute); } // getAttributeValue

    public float m_21223_() { return health; } // getHealth

    public void m_21153_(float value) { this.health = Math.max(0.0F, Math.min(value, m_21233_())); } // setHealth

    public final float m_21233_() { return (float) m_21133_(Attributes.f_22276_); } // getMaxHealth

    public boolean m_21224_() { return health <= 0.0F; } // isDeadOrDying

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; } // isAlive

    public boolean m_6673_(DamageSource source) { return false; } // isInvulnerableTo

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_6673_(source)) return false;
        if (m_9236_().f_46443_) return false;
        if (m_21224_()) return false;
        boolean full = true;
        if (f_19802_ > 10) {
            if (amount <= f_20898_) return false;
            m_6475_(source, amount - f_20898_);
            f_20898_ = amount;
            full = false;
        } else {
            f_20898_ = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
        }
        Entity attacker = source.m_7639_();
        if (full && attacker != null) {
            double dx = attacker.m_20185_() - m_20185_();
            double dz = attacker.m_20189_() - m_20189_();
            m_147240_(0.4, dx, dz);
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { // causeFallDamage
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    protected void m_6475_(DamageSource source, float amount) { // actuallyHurt
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        amount = m_21161_(source, amount);
        if (amount != 0.0F) m_21153_(health - amount);
    }

    protected float m_21161_(DamageSource source, float amount) { // getDamageAfterArmorAbsorb
        float armor = (float) m_21133_(Attributes.f_22284_);
        float toughness = (float) m_21133_(Attributes.f_22285_);
        float f = 2.0F + toughness / 4.0F;
        float g = Math.max(0.0F, Math.min(armor - amount / f, 20.0F));
        return amount * (1.0F - Math.max(armor / 5.0F, g) / 25.0F);
    }

    public void m_147240_(double strength, double x, double z) { // knockback
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength();
        x = event.getRatioX();
        z = event.getRatioZ();
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) return;
        f_19864_ = true;
        Vec3 old = m_20184_();
        Vec3 dir = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        m_20334_(old.f_82479_ / 2.0 - dir.f_82479_, m_20096_() ? Math.min(0.4, old.f_82480_ / 2.0 + strength) : old.f_82480_, old.f_82481_ / 2.0 - dir.f_82481_);
    }

    public void m_6667_(DamageSource source) { // die
        if (m_213877_() || f_20890_) return;
        f_20890_ = true;
    }

    public boolean m_21023_(MobEffect effect) { return f_20945_.containsKey(effect); } // hasEffect

    public final boolean m_7292_(MobEffectInstance inst) { return m_147207_(inst, null); } // addEffect

    public boolean m_147207_(MobEffectInstance inst, @Nullable Entity source) { // addEffect
        MobEffectInstance old = f_20945_.get(inst.m_19544_());
        if (old == null) {
            f_20945_.put(inst.m_19544_(), inst);
            if (!m_9236_().f_46443_) inst.m_19544_().m_6385_(this, f_20943_, inst.m_19564_());
            return true;
        }
        if (old.m_19558_(inst)) {
            if (!m_9236_().f_46443_) {
                old.m_19544_().m_6386_(this, f_20943_, old.m_19564_());
                old.m_19544_().m_6385_(this, f_20943_, old.m_19564_());
            }
            return true;
        }
        return false;
    }

    public boolean m_21195_(MobEffect effect) { // removeEffect
        MobEffectInstance inst = f_20945_.remove(effect);
        if (inst == null) return false;
        if (!m_9236_().f_46443_) effect.m_6386_(this, f_20943_, inst.m_19564_());
        return true;
    }

    protected void m_21217_() { // tickEffects
        for (MobEffect effect : new ArrayList<>(f_20945_.keySet())) {
            MobEffectInstance inst = f_20945_.get(effect);
            if (inst != null && !inst.m_19552_(this, () -> {})) {
                if (!m_9236_().f_46443_) m_21195_(effect);
            }
        }
    }

    public abstract ItemStack m_6844_(EquipmentSlot slot); // getItemBySlot

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack); // setItemSlot

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); } // getMainHandItem

    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); } // getOffhandItem

    @Override
    public float m_6080_() { return f_20885_; } // getYHeadRot

    @Override
    public void m_5616_(float rot) { this.f_20885_ = rot; } // setYHeadRot

    @Override
    public void m_5618_(float rot) { this.f_20883_ = rot; } // setYBodyRot

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        if (f_19802_ > 0) f_19802_--;
        if (!m_9236_().f_46443_) m_21217_();
        if (m_21224_()) m_6153_();
    }

    protected void m_6153_() { // tickDeath
        f_20919_++;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        tag.m_128350_("Health", health);
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }
}
