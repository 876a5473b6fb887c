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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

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

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.f_46421_ = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() { return f_46421_; } // dimension

    public DamageSources m_269111_() { return f_268497_; } // damageSources

    public RegistryAccess m_9598_() { return RegistryAccess.m_206165_(BuiltInRegistries.f_257047_); } // registryAccess

    public abstract RecipeManager m_7465_(); // getRecipeManager

    public FeatureFlagSet m_246046_() { return FeatureFlagSet.m_246902_(); } // enabledFeatures

    @Override
    public long m_46467_() { return gameTime; } // getGameTime

    @Override
    public int m_141937_() { return -64; } // getMinBuildHeight

    @Override
    public int m_151558_() { return 320; } // getMaxBuildHeight

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { // setBlock
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return false;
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

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {} // sendBlockUpdated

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

    public boolean m_7967_(Entity entity) { // addFreshEntity
        if (entities.contains(entity)) return false;
        entity.m_146912_();
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public Iterable<Entity> m_8583_() { return Collections.unmodifiableList(entities); } // getAllEntities

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) { // getHeight
        int top = m_141937_();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() != x || p.m_123343_() != z || p.m_123342_() + 1 <= top) continue;
            if (type.m_64299_().test(e.getValue())) top = p.m_123342_() + 1;
        }
        return top;
    }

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
