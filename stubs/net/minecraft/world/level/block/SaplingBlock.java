// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.SaplingBlock: a sapling (stage 0..1) that grows on random ticks or bone meal; the tree comes after Forge's SaplingGrowTreeEvent unless it is denied.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.SaplingGrowTreeEvent;
import net.minecraftforge.eventbus.api.Event;

public class SaplingBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty f_55973_ = IntegerProperty.m_61631_("stage", 0, 1); // STAGE
    private final AbstractTreeGrower f_55975_; // treeGrower

    public SaplingBlock(AbstractTreeGrower treeGrower, Properties properties) {
        super(properties);
        this.f_55975_ = treeGrower;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_55973_);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (random.m_188503_(7) == 0) m_222000_(level, pos, state, random);
    }

    public void m_222000_(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        if (state.m_61143_(f_55973_) == 0) {
            level.m_7731_(pos, state.m_61124_(f_55973_, 1), 4);
            return;
        }
        SaplingGrowTreeEvent event = new SaplingGrowTreeEvent(level, random, pos);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) return;
        f_55975_.growTree(level, pos, state, random);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState soil = level.m_8055_(pos.m_7495_());
        return Blocks.mayPlaceOn(soil);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return true;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return level.f_46441_.m_188501_() < 0.45F;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        m_222000_(level, pos, state, random);
    }
}
