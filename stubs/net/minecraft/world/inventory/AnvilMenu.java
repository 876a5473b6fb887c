// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.AnvilMenu: repair with material or a second item, level cost kept in a data slot (no renaming or enchantment merging).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class AnvilMenu extends ItemCombinerMenu {
    private int repairItemCountCost;              // f_39000_
    private final DataSlot cost = DataSlot.m_39401_(); // f_39002_

    public AnvilMenu(int id, Inventory inventory) {
        this(id, inventory, ContainerLevelAccess.f_39287_);
    }

    public AnvilMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39964_, id, inventory, access, new int[][]{{27, 47}, {76, 47}}, 134, 47);
        m_38895_(cost);
    }

    @Override protected boolean m_8039_(BlockState state) {
        Block b = state.m_60734_();
        return b == Blocks.f_50322_ || b == Blocks.f_50323_ || b == Blocks.f_50324_; // anvil, chipped, damaged
    }

    @Override protected boolean m_6560_(Player player, boolean hasItem) {
        return (player.m_150110_().f_35937_ || player.f_36078_ >= cost.m_6501_()) && cost.m_6501_() > 0;
    }

    @Override protected void m_142365_(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) player.m_6749_(-cost.m_6501_());
        f_39769_.m_6836_(0, ItemStack.f_41583_);
        if (repairItemCountCost > 0) {
            ItemStack material = f_39769_.m_8020_(1);
            if (!material.m_41619_() && material.m_41613_() > repairItemCountCost) {
                material.m_41774_(repairItemCountCost);
                f_39769_.m_6836_(1, material);
            } else {
                f_39769_.m_6836_(1, ItemStack.f_41583_);
            }
        } else {
            f_39769_.m_6836_(1, ItemStack.f_41583_);
        }
        cost.m_6422_(0);
    }

    /** createResult: material repair (a quarter of max durability per item, 1 level each) or combining two of the same item (+12%, 2 levels). */
    @Override public void m_6640_() {
        ItemStack left = f_39769_.m_8020_(0);
        cost.m_6422_(1);
        int levels = 0;
        if (left.m_41619_()) {
            f_39768_.m_6836_(0, ItemStack.f_41583_);
            cost.m_6422_(0);
            return;
        }
        ItemStack result = left.m_41777_();
        ItemStack right = f_39769_.m_8020_(1);
        repairItemCountCost = 0;
        if (!right.m_41619_()) {
            if (result.m_41763_() && result.m_41720_().m_6832_(left, right)) {
                int repair = Math.min(result.m_41773_(), result.m_41776_() / 4);
                if (repair <= 0) {
                    f_39768_.m_6836_(0, ItemStack.f_41583_);
                    cost.m_6422_(0);
                    return;
                }
                int used;
                for (used = 0; repair > 0 && used < right.m_41613_(); used++) {
                    result.m_41721_(result.m_41773_() - repair);
                    levels++;
                    repair = Math.min(result.m_41773_(), result.m_41776_() / 4);
                }
                repairItemCountCost = used;
            } else {
                if (result.m_41720_() != right.m_41720_() || !result.m_41763_()) {
                    f_39768_.m_6836_(0, ItemStack.f_41583_);
                    cost.m_6422_(0);
                    return;
                }
                int leftDurability = left.m_41776_() - left.m_41773_();
                int rightDurability = right.m_41776_() - right.m_41773_() + result.m_41776_() * 12 / 100;
                int damage = Math.max(0, result.m_41776_() - (leftDurability + rightDurability));
                if (damage < result.m_41773_()) {
                    result.m_41721_(damage);
                    levels += 2;
                }
            }
        }
        cost.m_6422_(levels);
        if (levels <= 0) result = ItemStack.f_41583_;
        if (cost.m_6501_() >= 40 && !f_39771_.m_150110_().f_35937_) result = ItemStack.f_41583_;
        f_39768_.m_6836_(0, result);
        m_38946_();
    }

    public int m_39028_() { return cost.m_6501_(); } // getCost
}
