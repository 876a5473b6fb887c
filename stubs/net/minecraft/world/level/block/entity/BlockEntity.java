// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.entity.BlockEntity: data attached to a block position (its level, state, saved NBT).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> f_58855_; // type
    protected Level f_58857_; // level
    protected final BlockPos f_58858_; // worldPosition
    protected boolean f_58859_; // remove
    private BlockState f_58856_; // blockState

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.f_58855_ = type;
        this.f_58858_ = pos.m_7949_();
        this.f_58856_ = state;
    }

    public BlockEntityType<?> m_58903_() { // getType
        return f_58855_;
    }

    public void m_142339_(Level level) { // setLevel
        this.f_58857_ = level;
    }

    public BlockPos m_58899_() { // getBlockPos
        return f_58858_;
    }

    public BlockState m_58900_() { // getBlockState
        return f_58856_;
    }

    @Deprecated
    public void m_155250_(BlockState state) { // setBlockState
        this.f_58856_ = state;
    }

    public void m_6596_() {
    }

    public boolean m_58901_() { // isRemoved
        return f_58859_;
    }

    public void m_7651_() { // setRemoved
        this.f_58859_ = true;
    }

    public void m_6339_() { // clearRemoved
        this.f_58859_ = false;
    }

    public void onLoad() {
    }

    public void m_142466_(CompoundTag tag) { // load
    }

    protected void m_183515_(CompoundTag tag) { // saveAdditional
    }
}
