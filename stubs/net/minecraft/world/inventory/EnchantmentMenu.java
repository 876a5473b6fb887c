// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.EnchantmentMenu: item + lapis slots, bookshelf-based costs and clues, enchanting on a button click.
package net.minecraft.world.inventory;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.block.Blocks;

public class EnchantmentMenu extends AbstractContainerMenu {
    private final Container enchantSlots = new SimpleContainer(2) { // 0 item, 1 lapis
        @Override public void m_6596_() { EnchantmentMenu.this.m_6199_(this); }
    };
    private final ContainerLevelAccess access;
    private final RandomSource random = RandomSource.m_216327_();
    private int seed;
    public final int[] f_39446_ = new int[3];            // costs
    public final int[] f_39447_ = new int[]{-1, -1, -1}; // enchantClue
    public final int[] f_39448_ = new int[]{-1, -1, -1}; // levelClue

    public EnchantmentMenu(int id, Inventory inventory) {
        this(id, inventory, ContainerLevelAccess.f_39287_);
    }

    public EnchantmentMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39969_, id);
        this.access = access;
        m_38897_(new Slot(enchantSlots, 0, 15, 47) {
            @Override public int m_6641_() { return 1; }
        });
        m_38897_(new Slot(enchantSlots, 1, 35, 47) {
            @Override public boolean m_5857_(ItemStack stack) { return stack.m_150930_(Items.f_42534_); } // lapis_lazuli
        });
        addStandardInventorySlots(inventory, 8, 84);
        seed = inventory.f_35978_.m_36322_();
    }

    @Override public void m_6199_(Container container) { // slotsChanged: costs and clues from the item, the bookshelves and the seed
        if (container != enchantSlots) return;
        ItemStack stack = container.m_8020_(0);
        Arrays.fill(f_39446_, 0);
        Arrays.fill(f_39447_, -1);
        Arrays.fill(f_39448_, -1);
        if (stack.m_41619_() || !stack.m_41792_()) return;
        access.m_39292_((level, pos) -> {
            int power = 0;
            for (int dx = -2; dx <= 2; dx++)
                for (int dz = -2; dz <= 2; dz++)
                    for (int dy = 0; dy <= 1 && (Math.abs(dx) == 2 || Math.abs(dz) == 2); dy++)
                        if (level.m_8055_(pos.m_7918_(dx, dy, dz)).m_60734_() == Blocks.f_50078_
                                && level.m_8055_(pos.m_7918_(dx / 2, dy, dz / 2)).m_60795_()) power++;
            random.m_188584_(seed);
            for (int i = 0; i < 3; i++) {
                f_39446_[i] = EnchantmentHelper.m_220287_(random, i, power, stack);
                if (f_39446_[i] < i + 1) f_39446_[i] = 0;
            }
            for (int i = 0; i < 3; i++) {
                if (f_39446_[i] <= 0) continue;
                List<EnchantmentInstance> list = getEnchantmentList(stack, i, f_39446_[i]);
                if (list.isEmpty()) continue;
                EnchantmentInstance shown = list.get(random.m_188503_(list.size()));
                f_39447_[i] = BuiltInRegistries.f_256876_.m_7447_(shown.f_44947_);
                f_39448_[i] = shown.f_44948_;
            }
            m_38946_();
        });
    }

    @Override public boolean m_6366_(Player player, int id) { // clickMenuButton: enchant with row id, costing id+1 lapis and levels
        if (id < 0 || id >= 3) return false;
        ItemStack item = enchantSlots.m_8020_(0);
        ItemStack lapis = enchantSlots.m_8020_(1);
        int needed = id + 1;
        boolean creative = player.m_150110_().f_35937_;
        if (!creative && (lapis.m_41613_() < needed || player.f_36078_ < needed || player.f_36078_ < f_39446_[id])
                || f_39446_[id] <= 0 || item.m_41619_()) return false;
        access.m_39292_((level, pos) -> {
            List<EnchantmentInstance> list = getEnchantmentList(item, id, f_39446_[id]);
            if (list.isEmpty()) return;
            player.m_7408_(item, needed); // onEnchantmentPerformed
            for (EnchantmentInstance e : list) item.m_41663_(e.f_44947_, e.f_44948_);
            if (!creative) {
                lapis.m_41774_(needed);
                if (lapis.m_41619_()) enchantSlots.m_6836_(1, ItemStack.f_41583_);
            }
            seed = player.m_36322_();
            m_6199_(enchantSlots);
            level.m_5594_(null, pos, SoundEvents.f_11887_, SoundSource.BLOCKS, 1.0F, 1.0F);
        });
        return true;
    }

    private List<EnchantmentInstance> getEnchantmentList(ItemStack stack, int row, int cost) {
        random.m_188584_(seed + row);
        return EnchantmentHelper.m_220297_(random, stack, cost, false);
    }

    public int m_39492_() { return enchantSlots.m_8020_(1).m_41613_(); } // getGoldCount

    @Override public void m_6877_(Player player) {
        super.m_6877_(player);
        access.m_39292_((level, pos) -> m_150411_(player, enchantSlots));
    }

    @Override public boolean m_6875_(Player player) {
        return m_38889_(access, player, Blocks.f_50201_); // enchanting_table
    }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        boolean lapis = stack.m_150930_(Items.f_42534_);
        if (index < 2 ? !m_38903_(stack, 2, 38, true) : lapis ? !m_38903_(stack, 1, 2, true) : f_38839_.get(0).m_6657_()) return ItemStack.f_41583_;
        if (index >= 2 && !lapis) f_38839_.get(0).m_5852_(stack.m_41620_(1));
        return quickMoved(player, slot, stack, copy);
    }
}
