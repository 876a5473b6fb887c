// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.ItemCombinerMenu: input slots + one result slot over a block (anvil, smithing table).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ResultContainer f_39768_ = new ResultContainer(); // resultSlots
    protected final Container f_39769_;                                // inputSlots
    protected final ContainerLevelAccess f_39770_;                     // access
    protected final Player f_39771_;                                   // player
    private final int resultSlotIndex;

    protected ItemCombinerMenu(MenuType<?> type, int id, Inventory inventory, ContainerLevelAccess access,
                               int[][] inputPositions, int resultX, int resultY) {
        super(type, id);
        this.f_39770_ = access;
        this.f_39771_ = inventory.f_35978_;
        this.f_39769_ = new SimpleContainer(inputPositions.length) {
            @Override public void m_6596_() { ItemCombinerMenu.this.m_6199_(this); }
        };
        for (int i = 0; i < inputPositions.length; i++) m_38897_(new Slot(f_39769_, i, inputPositions[i][0], inputPositions[i][1]));
        this.resultSlotIndex = inputPositions.length;
        m_38897_(new Slot(f_39768_, 0, resultX, resultY) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }
            @Override public boolean m_8010_(Player player) { return ItemCombinerMenu.this.m_6560_(player, this.m_6657_()); }
            @Override public void m_142406_(Player player, ItemStack stack) { ItemCombinerMenu.this.m_142365_(player, stack); }
        });
        addStandardInventorySlots(inventory, 8, 84);
    }

    protected abstract boolean m_6560_(Player player, boolean hasItem); // mayPickup

    protected abstract void m_142365_(Player player, ItemStack stack); // onTake

    protected abstract boolean m_8039_(BlockState state); // isValidBlock

    public abstract void m_6640_(); // createResult

    @Override public void m_6199_(Container container) {
        if (container == f_39769_) m_6640_();
    }

    @Override public void m_6877_(Player player) {
        super.m_6877_(player);
        f_39770_.m_39292_((level, pos) -> m_150411_(player, f_39769_));
    }

    @Override public boolean m_6875_(Player player) {
        return f_39770_.m_39299_((level, pos) -> m_8039_(level.m_8055_(pos))
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        int invStart = resultSlotIndex + 1, invEnd = invStart + 36, hotbarStart = invEnd - 9;
        if (index == resultSlotIndex) {
            if (!m_38903_(stack, invStart, invEnd, true)) return ItemStack.f_41583_;
            slot.m_40234_(stack, copy);
        } else if (index < resultSlotIndex) {
            if (!m_38903_(stack, invStart, invEnd, false)) return ItemStack.f_41583_;
        } else if (!m_38903_(stack, 0, resultSlotIndex, false)
                && !m_38903_(stack, index < hotbarStart ? hotbarStart : invStart, index < hotbarStart ? invEnd : hotbarStart, false)) {
            return ItemStack.f_41583_;
        }
        return quickMoved(player, slot, stack, copy);
    }
}
