// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.CropBlock: a crop with an age 0..max that grows on random ticks (Forge's CropGrowEvent.Pre decides) or with bone meal, and drops by age.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

public class CropBlock extends Block implements BonemealableBlock {
    public static final IntegerProperty f_52244_ = IntegerProperty.m_61631_("age", 0, 7); // AGE
    private final String seedId;
    private final String produceId;

    public CropBlock(Properties properties, String seedId, String produceId) {
        super(properties);
        this.seedId = seedId;
        this.produceId = produceId;
        m_49959_(f_49792_.m_61090_().m_61124_(m_7959_(), 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52244_);
    }

    protected IntegerProperty m_7959_() { // getAgeProperty
        return f_52244_;
    }

    public int m_7419_() { // getMaxAge
        return 7;
    }

    public int m_52305_(BlockState state) { // getAge
        return state.m_61143_(m_7959_());
    }

    public BlockState m_52289_(int age) { // getStateForAge
        return m_49966_().m_61124_(m_7959_(), age);
    }

    public final boolean m_52307_(BlockState state) { // isMaxAge
        return m_52305_(state) >= m_7419_();
    }

    protected ItemLike m_6404_() { // getBaseSeedId
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(seedId));
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
        int age = m_52305_(state);
        if (age >= m_7419_()) return;
        float speed = 1.0F;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (level.m_8055_(pos.m_7918_(dx, -1, dz)).m_60713_(Blocks.f_50093_)) speed += dx == 0 && dz == 0 ? 1.0F : 0.25F;
            }
        }
        BlockEvent.CropGrowEvent.Pre event = new BlockEvent.CropGrowEvent.Pre(level, pos, state);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.ALLOW || event.getResult() == Event.Result.DEFAULT && random.m_188503_((int) (25.0F / speed) + 1) == 0) {
            level.m_7731_(pos, m_52289_(age + 1), 2);
        }
    }


    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState soil = level.m_8055_(pos.m_7495_());
        return soil.m_60713_(Blocks.f_50093_);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return !m_52307_(state);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) { // performBonemeal
        level.m_7731_(pos, m_52289_(Math.min(m_52305_(state) + 2 + level.f_46441_.m_188503_(4), m_7419_())), 2);
    }

    @Override
    protected List<ItemStack> lootFor(BlockState state, RandomSource random) {
        List<ItemStack> out = new ArrayList<>();
        Item seed = m_6404_().m_5456_();
        if (!m_52307_(state)) {
            out.add(new ItemStack(seed));
            return out;
        }
        Item produce = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(produceId));
        int extra = 0;
        for (int i = 0; i < 3; i++) if (random.m_188501_() < 0.5714286F) extra++;
        if (produce == seed) {
            out.add(new ItemStack(produce, 1 + extra));
        } else {
            out.add(new ItemStack(produce));
            out.add(new ItemStack(seed, 1 + extra));
        }
        return out;
    }
}
