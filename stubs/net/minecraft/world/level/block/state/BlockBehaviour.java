// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour: a block's properties (hardness, sound, tool need, ticking) and the overridable behaviour hooks; BlockStateBase holds one state's values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties f_60439_; // properties
    protected final boolean replaceable;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.f_60439_ = properties;
        this.replaceable = properties.replaceable;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos); // removeBlockEntity
        }
    }

    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return null;
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public static class Properties {
        MapColor f_60880_ = MapColor.f_283808_; // mapColor
        boolean f_60883_ = true; // hasCollision
        SoundType f_60885_ = SoundType.f_56742_; // soundType
        float f_60887_; // explosionResistance
        float f_60886_; // destroyTime
        boolean f_60884_; // requiresCorrectToolForDrops
        boolean f_60889_ = true; // canOcclude
        boolean replaceable;

        private Properties() {
        }

        public static Properties m_284310_() { // of
            return new Properties();
        }

        public Properties m_284180_(MapColor color) { // mapColor
            this.f_60880_ = color;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) { // strength
            this.f_60886_ = destroyTime;
            this.f_60887_ = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) { // strength
            return m_60913_(strength, strength);
        }

        public Properties m_60966_() { // instabreak
            return m_60978_(0.0F);
        }

        public Properties m_60918_(SoundType sound) { // sound
            this.f_60885_ = sound;
            return this;
        }

        public Properties m_60999_() { // requiresCorrectToolForDrops
            this.f_60884_ = true;
            return this;
        }

        public Properties m_60955_() { // noOcclusion
            this.f_60889_ = false;
            return this;
        }

        public Properties m_60910_() { // noCollission
            this.f_60883_ = false;
            this.f_60889_ = false;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

    }

    public abstract static class BlockStateBase {
        protected final Block f_61112_; // owner
        private final Map<Property<?>, Comparable<?>> values;
        private final Map<Map<Property<?>, Comparable<?>>, BlockState> table;

        protected BlockStateBase(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> table) {
            this.f_61112_ = block;
            this.values = values;
            this.table = table;
        }

        public Block m_60734_() { // getBlock
            return f_61112_;
        }

        public boolean m_60713_(Block block) { // is
            return f_61112_ == block;
        }

        public boolean m_204336_(TagKey<Block> tag) { // is
            return tag.contains(BuiltInRegistries.f_256975_.m_7981_(f_61112_));
        }

        public boolean m_60795_() { // isAir
            return f_61112_ instanceof AirBlock;
        }

        public float m_60800_(BlockGetter level, BlockPos pos) { // getDestroySpeed
            return f_61112_.f_60439_.f_60886_;
        }

        public boolean m_60834_() { // requiresCorrectToolForDrops
            return f_61112_.f_60439_.f_60884_;
        }

        public boolean m_247087_() { // canBeReplaced
            return f_61112_.replaceable;
        }

        public boolean m_60710_(LevelReader level, BlockPos pos) { // canSurvive
            return f_61112_.m_7898_(asState(), level, pos);
        }

        public MenuProvider m_60750_(Level level, BlockPos pos) { // getMenuProvider
            return f_61112_.m_7246_(asState(), level, pos);
        }

        public boolean m_155947_() { // hasBlockEntity
            return f_61112_ instanceof EntityBlock;
        }

        public <T extends net.minecraft.world.level.block.entity.BlockEntity> net.minecraft.world.level.block.entity.BlockEntityTicker<T> m_155944_(
                Level level, net.minecraft.world.level.block.entity.BlockEntityType<T> type) {
            return f_61112_ instanceof EntityBlock eb ? eb.m_142354_(level, asState(), type) : null;
        }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { // use
            return f_61112_.m_6227_(asState(), level, hit.m_82425_(), player, hand, hit);
        }

        public void m_60696_(Level level, BlockPos pos, BlockState old, boolean movedByPiston) { // onPlace
        }

        public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) { // onRemove
            f_61112_.m_6810_(asState(), level, pos, newState, movedByPiston);
        }

        public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
            f_61112_.m_213898_(asState(), level, pos, random);
        }

        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T m_61143_(Property<T> property) { // getValue
            return (T) values.get(property);
        }

        public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { // setValue
            Map<Property<?>, Comparable<?>> wanted = new java.util.LinkedHashMap<>(values);
            wanted.put(property, value);
            BlockState state = table.get(wanted);
            if (state == null) throw new IllegalArgumentException("Cannot set property " + property.m_61708_() + " to " + value + " on " + f_61112_);
            return state;
        }

        protected abstract BlockState asState();
    }
}
