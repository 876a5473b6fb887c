// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.Level: one dimension: blocks (air where unset), block entities, entities, game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld")); // OVERWORLD
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether")); // NETHER
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end")); // END

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_(); // random
    private final ResourceKey<Level> f_46421_; // dimension
    private final DamageSources f_268497_ = new DamageSources(); // damageSources
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.f_46421_ = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() { return f_46421_; } // dimension

    @Override
    public boolean m_5776_() { return f_46443_; } // isClientSide

    public DamageSources m_269111_() { return f_268497_; } // damageSources

    public RegistryAccess m_9598_() { return RegistryAccess.m_206165_(BuiltInRegistries.f_257047_); } // registryAccess

    public abstract RecipeManager m_7465_(); // getRecipeManager

    /** Experimental features enabled in this world: none are modelled in the stand-in. */
    public FeatureFlagSet m_246046_() { return FeatureFlagSet.m_246902_(); } // enabledFeatures

    @Override
    public long m_46467_() { return gameTime; } // getGameTime

    public long m_46468_() { return dayTime; } // getDayTime

    public void m_104752_(long time) { this.dayTime = time; } // setDayTime

    @Override
    public int m_141937_() { return -64; } // getMinBuildHeight

    @Override
    public int m_151558_() { return 320; } // getMaxBuildHeight

    public boolean m_151570_(BlockPos pos) { return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_(); } // isOutsideBuildHeight

    // ---- blocks ----
    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /**
     * Sets the block: the old state's onRemove runs (server side; it drops the block entity when the block changes),
     * a block entity is made for a block that has one, then the new state's onPlace runs.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return m_6933_(pos, state, flags, 512); } // setBlock

    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int recursionLeft) { // setBlock
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        boolean sameBlock = old.m_60734_() == state.m_60734_();
        if (!f_46443_) old.m_60753_(this, pos, state, (flags & 64) != 0);
        if (blockEntities.containsKey(pos) && (!sameBlock || !state.m_155947_())) m_46747_(pos);
        if (state.m_155947_() && state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.m_142194_(pos, state);
                if (be != null) m_151523_(be);
            } else {
                be.m_155250_(state);
            }
        }
        if (!f_46443_) state.m_60696_(this, pos, old, (flags & 64) != 0);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); } // setBlockAndUpdate

    public boolean m_7471_(BlockPos pos, boolean isMoving) { // removeBlock
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /** Breaks the block: its drops (when asked) fall as item entities, then it becomes air. */
    public boolean m_46961_(BlockPos pos, boolean drop) { return m_7740_(pos, drop, null, 512); } // destroyBlock

    public boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity breaker, int recursionLeft) { // destroyBlock
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) Block.m_49881_(state, this, pos, m_7702_(pos), breaker, ItemStack.f_41583_);
        return m_6933_(pos, Blocks.f_50016_.m_49966_(), 3, recursionLeft);
    }

    /** Client sync of a block change: nothing to send in one process. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {} // sendBlockUpdated

    // ---- block entities ----
    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); } // getBlockEntity

    public void m_151523_(BlockEntity be) { // setBlockEntity
        BlockPos pos = be.m_58899_().m_7949_();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.m_7651_();
        be.m_142339_(this);
        be.m_6339_();
        be.onLoad();
    }

    public void m_46747_(BlockPos pos) { // removeBlockEntity
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** Runs the ticker of every block entity (the block's getTicker for its state), in placement order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void m_46463_() { // tickBlockEntities
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_()) continue;
            BlockState state = m_8055_(be.m_58899_());
            if (!state.m_155947_()) continue;
            BlockEntityTicker ticker = state.m_155944_(this, be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
        }
    }

    // ---- entities ----
    /** Adds the entity to this level (it keeps ticking here until removed). */
    public boolean m_7967_(Entity entity) { // addFreshEntity
        if (entities.contains(entity)) return false;
        entity.m_146912_();
        entities.add(entity);
        return true;
    }

    /** Called by Entity.remove: the entity leaves this level. */
    public void removeEntity(Entity entity) { entities.remove(entity); }

    /** The entities in this level, in the order they joined. */
    public Iterable<Entity> m_8583_() { return Collections.unmodifiableList(entities); } // getAllEntities (ServerLevel's in vanilla)

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { // getEntitiesOfClass
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && box.m_82390_(e.m_20182_())) out.add(type.cast(e));
        return out;
    }

    public List<? extends Player> m_6907_() { // players
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) out.add(p);
        return out;
    }

    // ---- heightmaps from the blocks set ----
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) { // getHeight: one above the highest matching block, or the bottom
        int top = m_141937_();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() != x || p.m_123343_() != z || p.m_123342_() + 1 <= top) continue;
            if (type.m_64299_().test(e.getValue())) top = p.m_123342_() + 1;
        }
        return top;
    }

    // ---- sounds: no audio in the stand-in ----
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {} // playSound

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    @Nullable
    @Override
    public abstract MinecraftServer m_7654_(); // getServer

    @Override
    public void close() {}
}
