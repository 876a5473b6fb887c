// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.Entity (Forge-patched): uuid, type, level, position/rotation/motion, flags, persistent data, capabilities.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private final EntityType<?> f_19847_; // type
    private Level f_19853_; // level
    protected UUID f_19820_; // uuid
    private Vec3 f_19825_ = Vec3.f_82478_; // position
    private BlockPos f_19826_ = new BlockPos(0, 0, 0); // blockPosition
    private Vec3 f_19827_ = Vec3.f_82478_; // deltaMovement
    private float f_19857_; // yRot
    private float f_19858_; // xRot
    public float f_19859_; // yRotO
    public float f_19860_; // xRotO
    public double f_19790_; // xOld
    public double f_19791_; // yOld
    public double f_19792_; // zOld
    public float f_19789_; // fallDistance
    public int f_19797_; // tickCount
    public boolean f_19864_; // hurtMarked
    public int f_19802_; // invulnerableTime
    protected boolean f_19861_ = true; // onGround
    protected final RandomSource f_19796_ = RandomSource.m_216327_(); // random
    private boolean silent;
    private boolean shiftKeyDown;
    @Nullable
    private RemovalReason f_146795_; // removalReason
    private CompoundTag persistentData;
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    private boolean capsValid = true;

    public Entity(EntityType<?> type, Level level) {
        this.f_19847_ = type;
        this.f_19853_ = level;
        this.f_19820_ = UUID.randomUUID();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        caps.putAll(event.getCapabilities());
    }

    public EntityType<?> m_6095_() { return f_19847_; } // getType

    public UUID m_20148_() { return f_19820_; } // getUUID

    public void m_20084_(UUID uuid) { this.f_19820_ = uuid; } // setUUID

    public Level m_9236_() { return f_19853_; } // level

    protected void m_284535_(Level level) { this.f_19853_ = level; } // setLevel

    public Component m_7755_() { return f_19847_.m_20676_(); } // getName

    public Component m_5446_() { return m_7755_(); } // getDisplayName

    public boolean m_20310_(int level) { return m_8088_() >= level; } // hasPermissions

    protected int m_8088_() { return 0; } // getPermissionLevel

    public RandomSource m_217043_() { return f_19796_; } // getRandom

    public DamageSources m_269291_() { return f_19853_.m_269111_(); } // damageSources

    public CommandSourceStack m_20203_() { // createCommandSourceStack
        return new CommandSourceStack(f_19853_.m_7654_(), this instanceof ServerPlayer sp ? sp : null, m_8088_());
    }

    public Vec3 m_20182_() { return f_19825_; } // position

    public BlockPos m_20183_() { return f_19826_; } // blockPosition

    public double m_20185_() { return f_19825_.f_82479_; } // getX

    public double m_20186_() { return f_19825_.f_82480_; } // getY

    public double m_20189_() { return f_19825_.f_82481_; } // getZ

    public void m_6034_(double x, double y, double z) { // setPos
        this.f_19825_ = new Vec3(x, y, z);
        this.f_19826_ = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6034_(x, y, z);
        this.f_19790_ = x;
        this.f_19791_ = y;
        this.f_19792_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    public float m_146908_() { return f_19857_; } // getYRot

    public void m_146922_(float yRot) { this.f_19857_ = yRot; } // setYRot

    public float m_146909_() { return f_19858_; } // getXRot

    public void m_146926_(float xRot) { this.f_19858_ = xRot; } // setXRot

    public float m_6080_() { return 0.0F; } // getYHeadRot

    public void m_5616_(float rot) {} // setYHeadRot

    public void m_5618_(float rot) {} // setYBodyRot

    public Vec3 m_20184_() { return f_19827_; } // getDeltaMovement

    public void m_20256_(Vec3 motion) { this.f_19827_ = motion; } // setDeltaMovement

    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); } // setDeltaMovement

    public boolean m_20096_() { return f_19861_; } // onGround

    public float m_20270_(Entity other) { // distanceTo
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) { // distanceToSqr
        return f_19825_.m_82557_(other.f_19825_);
    }

    public double m_20275_(double x, double y, double z) { // distanceToSqr
        return f_19825_.m_82531_(x, y, z);
    }

    public boolean m_6144_() { return shiftKeyDown; } // isShiftKeyDown

    public void m_20260_(boolean down) { this.shiftKeyDown = down; } // setShiftKeyDown

    public void m_20225_(boolean silent) { this.silent = silent; } // setSilent

    public boolean m_6084_() { return !m_213877_(); } // isAlive

    public boolean m_213877_() { return f_146795_ != null; } // isRemoved

    public void m_142687_(RemovalReason reason) { // remove
        if (this.f_146795_ == null) this.f_146795_ = reason;
        if (f_19853_ != null) f_19853_.removeEntity(this);
        if (reason.m_146965_()) invalidateCaps();
    }

    public final void m_146870_() { m_142687_(RemovalReason.DISCARDED); } // discard

    public void m_146912_() { this.f_146795_ = null; } // unsetRemoved

    public void m_8119_() { // tick
        this.f_19790_ = m_20185_();
        this.f_19791_ = m_20186_();
        this.f_19792_ = m_20189_();
        this.f_19859_ = f_19857_;
        this.f_19860_ = f_19858_;
        this.f_19797_++;
        if (!f_19853_.f_46443_ && f_19853_.m_8055_(f_19826_).m_60713_(Blocks.f_49991_)) m_20093_(); // isInLava
    }

    public void m_20093_() { m_6469_(m_269291_().m_269233_(), 4.0F); } // lavaHurt

    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; } // causeFallDamage

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; } // interact

    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound
        if (!silent) f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; } // getSoundSource

    public CompoundTag m_20240_(CompoundTag tag) { // saveWithoutId
        tag.m_128362_("UUID", f_19820_);
        tag.m_128347_("PosX", m_20185_());
        tag.m_128347_("PosY", m_20186_());
        tag.m_128347_("PosZ", m_20189_());
        tag.m_128350_("YRot", f_19857_);
        tag.m_128350_("XRot", f_19858_);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128379_("Silent", silent);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        CompoundTag capsTag = serializeCaps();
        if (!capsTag.m_128456_()) tag.m_128365_("ForgeCaps", capsTag);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) { // load
        if (tag.m_128403_("UUID")) this.f_19820_ = tag.m_128342_("UUID");
        m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        this.f_19857_ = tag.m_128457_("YRot");
        this.f_19858_ = tag.m_128457_("XRot");
        this.f_19789_ = tag.m_128457_("FallDistance");
        this.silent = tag.m_128471_("Silent");
        if (tag.m_128425_("ForgeData", Tag.f_178204_)) this.persistentData = tag.m_128469_("ForgeData");
        if (tag.m_128425_("ForgeCaps", Tag.f_178204_)) deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }

    protected void m_7380_(CompoundTag tag) {} // addAdditionalSaveData

    protected void m_7378_(CompoundTag tag) {} // readAdditionalSaveData

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : caps.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }

    @SuppressWarnings("unchecked")
    private CompoundTag serializeCaps() {
        CompoundTag out = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) {
            if (e.getValue() instanceof INBTSerializable<?> ser) {
                out.m_128365_(e.getKey().toString(), ((INBTSerializable<Tag>) ser).serializeNBT());
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private void deserializeCaps(CompoundTag tag) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) {
            String key = e.getKey().toString();
            if (e.getValue() instanceof INBTSerializable<?> ser && tag.m_128441_(key)) {
                ((INBTSerializable<Tag>) ser).deserializeNBT(tag.m_128423_(key));
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "', " + m_20182_() + "]";
    }

    public enum RemovalReason {
        KILLED(true),
        DISCARDED(true),
        UNLOADED_WITH_PLAYER(false),
        CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean m_146965_() { return destroy; } // shouldDestroy

    }
}
