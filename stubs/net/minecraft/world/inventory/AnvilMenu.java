// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.AnvilMenu: repair with material or a second item, level cost, Forge's AnvilRepairEvent on take (no renaming or enchantment merging).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;

public class AnvilMenu extends ItemCombinerMenu {
    private int repairItemCountCost;
    private int cost;

    public AnvilMenu(int id, Inventory inventory) {
        this(id, inventory, ContainerLevelAccess.f_39287_);
    }

    public AnvilMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39964_, id, inventory, access, new int[][]{{27, 47}, {76, 47}}, 134, 47);
    }

    @Override protected boolean m_8039_(BlockState state) {
        Block b = state.m_60734_();
        return b == Blocks.f_50322_ || b == Blocks.f_50323_ || b == Blocks.f_50324_; // anvil, chipped, damaged
    }

    @Override protected boolean m_6560_(Player player, boolean hasItem) {
        return (player.m_150110_().f_35937_ || player.f_36078_ >= cost) && cost > 0;
    }

    @Override protected void m_142365_(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) player.m_6749_(-cost);
        MinecraftForge.EVENT_BUS.post(new AnvilRepairEvent(player, f_39769_.m_8020_(0), f_39769_.m_8020_(1), stack));
        int used = repairItemCountCost;
        f_39769_.m_6836_(0, ItemStack.f_41583_);
        ItemStack material = f_39769_.m_8020_(1);
        if (used > 0 && material.m_41613_() > used) {
            material.m_41774_(used);
            f_39769_.m_6836_(1, material);
        } else {
            f_39769_.m_6836_(1, ItemStack.f_41583_);
        }
        cost = 0;
    }

    @Override public void m_6640_() { // createResult: material repair (a quarter of max durability and 1 level per item) or two of the same item (+12%, 2 levels)
        ItemStack left = f_39769_.m_8020_(0);
        ItemStack right = f_39769_.m_8020_(1);
        ItemStack result = left.m_41777_();
        cost = 0;
        repairItemCountCost = 0;
        if (!left.m_41619_() && !right.m_41619_() && result.m_41763_()) {
            if (result.m_41720_().m_6832_(left, right)) {
                int repair = Math.min(result.m_41773_(), result.m_41776_() / 4);
                for (; repair > 0 && repairItemCountCost < right.m_41613_(); repairItemCountCost++) {
                    result.m_41721_(result.m_41773_() - repair);
                    cost++;
                    repair = Math.min(result.m_41773_(), result.m_41776_() / 4);
                }
            } else if (result.m_41720_() == right.m_41720_()) {
                int durability = left.m_41776_() - left.m_41773_() + right.m_41776_() - right.m_41773_() + result.m_41776_() * 12 / 100;
                int damage = Math.max(0, result.m_41776_() - durability);
                if (damage < result.m_41773_()) {
                    result.m_41721_(damage);
                    cost = 2;
                }
            }
        }
        f_39768_.m_6836_(0, cost <= 0 || cost >= 40 && !f_39771_.m_150110_().f_35937_ ? ItemStack.f_41583_ : result);
        m_38946_();
    }

    public int m_39028_() { return cost; } // getCost
}
