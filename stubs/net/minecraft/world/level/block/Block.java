// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.Block: a block type: its states, its item, its name and its drops.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
    private BlockState f_49786_; // defaultBlockState
    private String f_49787_; // descriptionId
    private Item f_49785_; // item

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.m_61101_(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) { // registerDefaultState
        this.f_49786_ = state;
    }

    public final BlockState m_49966_() { // defaultBlockState
        return f_49786_;
    }

    @Override
    public Item m_5456_() {
        if (f_49785_ == null) {
            Item item = Item.m_41439_(this);
            if (item == Items.f_41852_) return item;
            f_49785_ = item;
        }
        return f_49785_;
    }

    public String m_7705_() { // getDescriptionId
        if (f_49787_ == null) {
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(this);
            f_49787_ = "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return f_49787_;
    }

    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) { // fallOn
        entity.m_142535_(fallDistance, 1.0F, entity.m_269291_().m_268989_());
    }

    protected List<ItemStack> lootFor(BlockState state, RandomSource random) {
        List<ItemStack> table = Blocks.loot(this, random);
        if (table != null) return table;
        Item item = m_5456_();
        return item == Items.f_41852_ ? List.of() : List.of(new ItemStack(item));
    }

    public static List<ItemStack> m_49869_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity) {
        return new ArrayList<>(state.m_60734_().lootFor(state, level.f_46441_));
    }

    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        return m_49869_(state, level, pos, blockEntity);
    }

    public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel server) {
            for (ItemStack stack : m_49874_(state, server, pos, blockEntity, entity, tool)) m_49840_(level, pos, stack);
        }
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        double x = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
        double y = pos.m_123342_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
        double z = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
        ItemEntity entity = new ItemEntity(level, x, y, z, stack);
        entity.m_32010_(10); // setDefaultPickUpDelay
        level.m_7967_(entity); // addFreshEntity
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}";
    }
}
