// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.CraftingMenu: the crafting table (result slot 0, grid 1-9, inventory 10-45).
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
    private final TransientCraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;
    private final Player player;

    public CraftingMenu(int id, Inventory inventory) {
        this(id, inventory, ContainerLevelAccess.f_39287_);
    }

    public CraftingMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39968_, id);
        this.access = access;
        this.player = inventory.f_35978_;
        m_38897_(new ResultSlot(inventory.f_35978_, craftSlots, resultSlots, 0, 124, 35));
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 3; c++) m_38897_(new Slot(craftSlots, c + r * 3, 30 + c * 18, 17 + r * 18));
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c + r * 9 + 9, 8 + c * 18, 84 + r * 18));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c, 8 + c * 18, 142));
    }

    /** slotChangedCraftingGrid: on the server, the result slot shows what the grid's crafting recipe makes. */
    protected static void m_150546_(AbstractContainerMenu menu, Level level, Player player,
                                    CraftingContainer craftSlots, ResultContainer resultSlots) {
        if (level.f_46443_) return;
        ItemStack result = ItemStack.f_41583_;
        Optional<CraftingRecipe> recipe = level.m_7465_().m_44015_(RecipeType.f_44107_, craftSlots, level);
        if (recipe.isPresent()) result = recipe.get().m_5874_(craftSlots, level.m_9598_());
        resultSlots.m_6836_(0, result);
        menu.m_38946_();
    }

    @Override public void m_6199_(Container container) {
        access.m_39292_((level, pos) -> m_150546_(this, level, player, craftSlots, resultSlots));
    }

    @Override public void m_6877_(Player player) {
        super.m_6877_(player);
        access.m_39292_((level, pos) -> m_150411_(player, craftSlots));
    }

    @Override public boolean m_6875_(Player player) {
        return m_38889_(access, player, Blocks.f_50091_); // crafting_table
    }

    @Override public ItemStack m_7648_(Player player, int index) {
        ItemStack copy = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            copy = stack.m_41777_();
            if (index == 0) {
                if (!m_38903_(stack, 10, 46, true)) return ItemStack.f_41583_;
                slot.m_40234_(stack, copy);
            } else if (index >= 10 && index < 46) {
                if (!m_38903_(stack, 1, 10, false)) {
                    if (index < 37) {
                        if (!m_38903_(stack, 37, 46, false)) return ItemStack.f_41583_;
                    } else if (!m_38903_(stack, 10, 37, false)) {
                        return ItemStack.f_41583_;
                    }
                }
            } else if (!m_38903_(stack, 10, 46, false)) {
                return ItemStack.f_41583_;
            }
            if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
            else slot.m_6654_();
            if (stack.m_41613_() == copy.m_41613_()) return ItemStack.f_41583_;
            slot.m_142406_(player, stack);
            if (index == 0) player.m_36176_(stack, false);
        }
        return copy;
    }
}
