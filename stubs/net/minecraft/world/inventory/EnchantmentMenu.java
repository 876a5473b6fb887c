// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.EnchantmentMenu: item + lapis slots, bookshelf-based costs and clues, enchanting on a button click.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class EnchantmentMenu extends AbstractContainerMenu {
    private final Container enchantSlots = new SimpleContainer(2) { // f_39449_: 0 item, 1 lapis
        @Override public void m_6596_() {
            super.m_6596_();
            EnchantmentMenu.this.m_6199_(this);
        }
    };
    private final ContainerLevelAccess access;                   // f_39450_
    private final RandomSource random = RandomSource.m_216327_(); // f_39451_
    private final DataSlot enchantmentSeed = DataSlot.m_39401_(); // f_39452_
    public final int[] f_39446_ = new int[3];                     // costs (levels) of the three rows
    public final int[] f_39447_ = new int[]{-1, -1, -1};          // enchantClue: enchantment registry id shown per row
    public final int[] f_39448_ = new int[]{-1, -1, -1};          // levelClue: its level

    public EnchantmentMenu(int id, Inventory inventory) {
        this(id, inventory, ContainerLevelAccess.f_39287_);
    }

    public EnchantmentMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39969_, id);
        this.access = access;
        m_38897_(new Slot(enchantSlots, 0, 15, 47) {
            @Override public boolean m_5857_(ItemStack stack) { return true; }
            @Override public int m_6641_() { return 1; }
        });
        m_38897_(new Slot(enchantSlots, 1, 35, 47) {
            @Override public boolean m_5857_(ItemStack stack) { return stack.m_150930_(Items.f_42534_); } // lapis_lazuli
        });
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c + r * 9 + 9, 8 + c * 18, 84 + r * 18));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c, 8 + c * 18, 142));
        m_38895_(DataSlot.m_39406_(f_39446_, 0));
        m_38895_(DataSlot.m_39406_(f_39446_, 1));
        m_38895_(DataSlot.m_39406_(f_39446_, 2));
        m_38895_(enchantmentSeed).m_6422_(inventory.f_35978_.m_36322_());
        m_38895_(DataSlot.m_39406_(f_39447_, 0));
        m_38895_(DataSlot.m_39406_(f_39447_, 1));
        m_38895_(DataSlot.m_39406_(f_39447_, 2));
        m_38895_(DataSlot.m_39406_(f_39448_, 0));
        m_38895_(DataSlot.m_39406_(f_39448_, 1));
        m_38895_(DataSlot.m_39406_(f_39448_, 2));
    }

    /** Bookshelves (max 15 count) 2 blocks from the table with air between, as EnchantmentTableBlock checks them. */
    private static int bookshelfPower(Level level, BlockPos table) {
        int power = 0;
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++) {
                if (Math.abs(dx) != 2 && Math.abs(dz) != 2) continue;
                for (int dy = 0; dy <= 1; dy++) {
                    BlockPos shelf = new BlockPos(table.m_123341_() + dx, table.m_123342_() + dy, table.m_123343_() + dz);
                    BlockPos between = new BlockPos(table.m_123341_() + dx / 2, table.m_123342_() + dy, table.m_123343_() + dz / 2);
                    if (level.m_8055_(shelf).m_60734_() == Blocks.f_50078_ && level.m_8055_(between).m_60795_()) power++;
                }
            }
        return power;
    }

    /** slotsChanged: recomputes the three costs and clues from the item, the bookshelves and the player's seed. */
    @Override public void m_6199_(Container container) {
        if (container != enchantSlots) return;
        ItemStack stack = container.m_8020_(0);
        if (stack.m_41619_() || !stack.m_41792_()) {
            for (int i = 0; i < 3; i++) {
                f_39446_[i] = 0;
                f_39447_[i] = -1;
                f_39448_[i] = -1;
            }
            return;
        }
        access.m_39292_((level, pos) -> {
            int power = bookshelfPower(level, pos);
            random.m_188584_(enchantmentSeed.m_6501_());
            for (int i = 0; i < 3; i++) {
                f_39446_[i] = EnchantmentHelper.m_220287_(random, i, power, stack);
                f_39447_[i] = -1;
                f_39448_[i] = -1;
                if (f_39446_[i] < i + 1) f_39446_[i] = 0;
            }
            for (int i = 0; i < 3; i++) {
                if (f_39446_[i] <= 0) continue;
                List<EnchantmentInstance> list = getEnchantmentList(stack, i, f_39446_[i]);
                if (list == null || list.isEmpty()) continue;
                EnchantmentInstance shown = list.get(random.m_188503_(list.size()));
                f_39447_[i] = BuiltInRegistries.f_256876_.m_7447_(shown.f_44947_);
                f_39448_[i] = shown.f_44948_;
            }
            m_38946_();
        });
    }

    /** clickMenuButton: enchants the item with row `id` if the player has the lapis (id+1) and the levels. */
    @Override public boolean m_6366_(Player player, int id) {
        if (id < 0 || id >= f_39446_.length) return false;
        ItemStack item = enchantSlots.m_8020_(0);
        ItemStack lapis = enchantSlots.m_8020_(1);
        int needed = id + 1;
        boolean creative = player.m_150110_().f_35937_;
        if ((lapis.m_41619_() || lapis.m_41613_() < needed) && !creative) return false;
        if (f_39446_[id] <= 0 || item.m_41619_()
                || (player.f_36078_ < needed || player.f_36078_ < f_39446_[id]) && !creative) return false;
        access.m_39292_((level, pos) -> {
            List<EnchantmentInstance> list = getEnchantmentList(item, id, f_39446_[id]);
            if (list.isEmpty()) return;
            player.m_7408_(item, needed); // onEnchantmentPerformed: costs `needed` levels, new seed
            for (EnchantmentInstance e : list) item.m_41663_(e.f_44947_, e.f_44948_);
            if (!creative) {
                lapis.m_41774_(needed);
                if (lapis.m_41619_()) enchantSlots.m_6836_(1, ItemStack.f_41583_);
            }
            enchantSlots.m_6596_();
            enchantmentSeed.m_6422_(player.m_36322_());
            m_6199_(enchantSlots);
            level.m_5594_(null, pos, SoundEvents.f_11887_, SoundSource.BLOCKS, 1.0F, 1.0F);
        });
        return true;
    }

    private List<EnchantmentInstance> getEnchantmentList(ItemStack stack, int row, int cost) { // m_39471_
        random.m_188584_(enchantmentSeed.m_6501_() + row);
        return EnchantmentHelper.m_220297_(random, stack, cost, false);
    }

    public int m_39492_() { // getGoldCount (lapis count)
        ItemStack lapis = enchantSlots.m_8020_(1);
        return lapis.m_41619_() ? 0 : lapis.m_41613_();
    }

    public int m_39493_() { return enchantmentSeed.m_6501_(); } // getEnchantmentSeed

    @Override public void m_6877_(Player player) {
        super.m_6877_(player);
        access.m_39292_((level, pos) -> m_150411_(player, enchantSlots));
    }

    @Override public boolean m_6875_(Player player) {
        return m_38889_(access, player, Blocks.f_50201_); // enchanting_table
    }

    @Override public ItemStack m_7648_(Player player, int index) {
        ItemStack copy = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            copy = stack.m_41777_();
            if (index == 0 || index == 1) {
                if (!m_38903_(stack, 2, 38, true)) return ItemStack.f_41583_;
            } else if (stack.m_150930_(Items.f_42534_)) {
                if (!m_38903_(stack, 1, 2, true)) return ItemStack.f_41583_;
            } else {
                if (f_38839_.get(0).m_6657_() || !f_38839_.get(0).m_5857_(stack)) return ItemStack.f_41583_;
                ItemStack one = stack.m_41777_();
                one.m_41764_(1);
                stack.m_41774_(1);
                f_38839_.get(0).m_5852_(one);
            }
            if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
            else slot.m_6654_();
            if (stack.m_41613_() == copy.m_41613_()) return ItemStack.f_41583_;
            slot.m_142406_(player, stack);
        }
        return copy;
    }
}
