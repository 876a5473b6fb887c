// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour: a block's properties (hardness, sound, tool need, ticking) and the overridable behaviour hooks; BlockStateBase holds one state's values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.stream.Collectors;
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
    protected final boolean f_60443_; // isRandomlyTicking
    protected final SoundType f_60446_; // soundType
    protected final boolean f_60444_; // hasCollision
    protected final boolean replaceable; // Properties.replaceable(): placing a block there replaces it

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.f_60439_ = properties;
        this.f_60443_ = properties.f_60888_;
        this.f_60446_ = properties.f_60885_;
        this.f_60444_ = properties.f_60883_;
        this.replaceable = properties.replaceable;
    }

    /** use: a player right-clicks the block; PASS lets the held item act. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** onPlace: the state was just set at pos (old is what was there). */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState old, boolean movedByPiston) {
    }

    /** onRemove: the state at pos is being replaced by newState; a block entity goes with its block. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos); // removeBlockEntity
        }
    }

    /** getMenuProvider: the menu the block opens on use (workstations, block entities with a menu), else null. */
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return null;
    }

    /** canSurvive: whether the state can stay at pos (plants need their soil). */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /** randomTick: called for randomly ticking blocks (crops, saplings). */
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public static class Properties {
        MapColor f_60880_ = MapColor.f_283808_; // mapColor
        boolean f_60883_ = true;                // hasCollision
        SoundType f_60885_ = SoundType.f_56742_; // soundType (stone)
        float f_60887_;                        // explosionResistance
        float f_60886_;                        // destroyTime
        boolean f_60888_;                      // isRandomlyTicking
        boolean f_60884_;                      // requiresCorrectToolForDrops
        boolean f_60889_ = true;               // canOcclude
        boolean replaceable;                   // replaceable (air, grass, water, ...)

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

        /** replaceable: placing a block on it replaces it (vanilla 1.20's Properties.replaceable()). */
        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        public Properties m_60977_() { // randomTicks
            this.f_60888_ = true;
            return this;
        }
    }

    /** One block state: the block and its property values; every other state of the block is one setValue away. */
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

        public boolean m_204336_(TagKey<Block> tag) { // is(tag)
            return tag.contains(BuiltInRegistries.f_256975_.m_7981_(f_61112_));
        }

        public boolean m_60795_() { // isAir
            return f_61112_ instanceof AirBlock;
        }

        public float m_60800_(BlockGetter level, BlockPos pos) { // getDestroySpeed (hardness; -1 unbreakable)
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

        public boolean m_60823_() { // isRandomlyTicking
            return f_61112_.f_60443_;
        }

        public boolean m_155947_() { // hasBlockEntity
            return f_61112_ instanceof EntityBlock;
        }

        /** getTicker: the block entity ticker the block gives for the type (entity blocks only). */
        public <T extends net.minecraft.world.level.block.entity.BlockEntity> net.minecraft.world.level.block.entity.BlockEntityTicker<T> m_155944_(
                Level level, net.minecraft.world.level.block.entity.BlockEntityType<T> type) {
            return f_61112_ instanceof EntityBlock eb ? eb.m_142354_(level, asState(), type) : null;
        }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { // use
            return f_61112_.m_6227_(asState(), level, hit.m_82425_(), player, hand, hit);
        }

        public void m_60696_(Level level, BlockPos pos, BlockState old, boolean movedByPiston) { // onPlace
            f_61112_.m_6807_(asState(), level, pos, old, movedByPiston);
        }

        public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) { // onRemove
            f_61112_.m_6810_(asState(), level, pos, newState, movedByPiston);
        }

        public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
            f_61112_.m_213898_(asState(), level, pos, random);
        }

        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T m_61143_(Property<T> property) { // getValue
            Comparable<?> v = values.get(property);
            if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + f_61112_);
            return (T) v;
        }

        public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { // setValue
            if (!values.containsKey(property)) {
                throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + f_61112_);
            }
            if (!property.m_6908_().contains(value)) {
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + f_61112_);
            }
            Map<Property<?>, Comparable<?>> wanted = new java.util.LinkedHashMap<>(values);
            wanted.put(property, value);
            return table.get(wanted);
        }

        protected abstract BlockState asState();

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public String toString() {
            String id = String.valueOf(BuiltInRegistries.f_256975_.m_7981_(f_61112_));
            if (values.isEmpty()) return "Block{" + id + "}";
            return "Block{" + id + "}[" + values.entrySet().stream()
                    .map(e -> e.getKey().m_61708_() + "=" + ((Property) e.getKey()).m_6940_((Comparable) e.getValue()))
                    .collect(Collectors.joining(",")) + "]";
        }
    }
}
