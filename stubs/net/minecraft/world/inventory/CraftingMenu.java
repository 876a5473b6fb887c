// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.CraftingMenu: the crafting table (result slot 0, grid 1-9, inventory 10-45).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
    private final TransientCraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;

    public CraftingMenu(int id, Inventory inventory) {
        this(id, inventory, ContainerLevelAccess.f_39287_);
    }

    public CraftingMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39968_, id);
        this.access = access;
        m_38897_(new ResultSlot(inventory.f_35978_, craftSlots, resultSlots, 0, 124, 35));
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 3; c++) m_38897_(new Slot(craftSlots, c + r * 3, 30 + c * 18, 17 + r * 18));
        addStandardInventorySlots(inventory, 8, 84);
    }

    static void m_150546_(AbstractContainerMenu menu, Level level, CraftingContainer craftSlots, ResultContainer resultSlots) { // slotChangedCraftingGrid
        if (level.f_46443_) return;
        resultSlots.m_6836_(0, level.m_7465_().m_44015_(RecipeType.f_44107_, craftSlots, level)
                .map(r -> r.m_5874_(craftSlots, level.m_9598_())).orElse(ItemStack.f_41583_));
        menu.m_38946_();
    }

    @Override public void m_6199_(Container container) {
        access.m_39292_((level, pos) -> m_150546_(this, level, craftSlots, resultSlots));
    }

    @Override public void m_6877_(Player player) {
        super.m_6877_(player);
        access.m_39292_((level, pos) -> m_150411_(player, craftSlots));
    }

    @Override public boolean m_6875_(Player player) {
        return m_38889_(access, player, Blocks.f_50091_); // crafting_table
    }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        if (index == 0) {
            if (!m_38903_(stack, 10, 46, true)) return ItemStack.f_41583_;
            slot.m_40234_(stack, copy);
        } else if (index >= 10) {
            if (!m_38903_(stack, 1, 10, false) && !m_38903_(stack, index < 37 ? 37 : 10, index < 37 ? 46 : 37, false))
                return ItemStack.f_41583_;
        } else if (!m_38903_(stack, 10, 46, false)) {
            return ItemStack.f_41583_;
        }
        ItemStack result = quickMoved(player, slot, stack, copy);
        if (index == 0 && !result.m_41619_()) player.m_36176_(stack, false);
        return result;
    }
}
