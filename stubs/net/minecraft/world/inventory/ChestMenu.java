// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.ChestMenu: a 3-row chest (27 slots) plus the player inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public static ChestMenu m_39255_(int id, Inventory inventory) { return new ChestMenu(id, inventory, new SimpleContainer(27)); } // threeRows

    public static ChestMenu m_39237_(int id, Inventory inventory, Container container) { return new ChestMenu(id, inventory, container); } // threeRows

    private ChestMenu(int id, Inventory inventory, Container container) {
        super(MenuType.f_39959_, id);
        this.container = container;
        for (int i = 0; i < 27; i++) m_38897_(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addStandardInventorySlots(inventory, 8, 85);
    }

    @Override public boolean m_6875_(Player player) { return container.m_6542_(player); }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        if (stack.m_41619_() || !(index < 27 ? m_38903_(stack, 27, 63, true) : m_38903_(stack, 0, 27, false))) return ItemStack.f_41583_;
        slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        return copy;
    }
}
