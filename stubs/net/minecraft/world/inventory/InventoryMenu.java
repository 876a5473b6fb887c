// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.InventoryMenu: the player's own menu (result 0, 2x2 grid 1-4, armor 5-8, inventory 9-44, offhand 45).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    private static final EquipmentSlot[] SLOT_IDS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private final TransientCraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final ResultContainer resultSlots = new ResultContainer();
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.owner = owner;
        m_38897_(new ResultSlot(inventory.f_35978_, craftSlots, resultSlots, 0, 154, 28));
        for (int r = 0; r < 2; r++)
            for (int c = 0; c < 2; c++) m_38897_(new Slot(craftSlots, c + r * 2, 98 + c * 18, 18 + r * 18));
        for (int i = 0; i < 4; i++) {
            final EquipmentSlot equipmentSlot = SLOT_IDS[i];
            m_38897_(new Slot(inventory, 39 - i, 8, 8 + i * 18) {
                @Override public int m_6641_() { return 1; }
                @Override public boolean m_5857_(ItemStack stack) { return stack.m_41720_() instanceof ArmorItem a && a.m_40402_() == equipmentSlot; }
            });
        }
        addStandardInventorySlots(inventory, 8, 84);
        m_38897_(new Slot(inventory, 40, 77, 62)); // offhand
    }

    @Override public void m_6199_(Container container) {
        CraftingMenu.m_150546_(this, owner.m_9236_(), craftSlots, resultSlots);
    }

    @Override public void m_6877_(Player player) {
        super.m_6877_(player);
        resultSlots.m_6211_();
        if (!player.m_9236_().f_46443_) m_150411_(player, craftSlots);
    }

    @Override public boolean m_6875_(Player player) { return true; }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        int armorSlot = -1;
        for (int i = 5; i < 9; i++) if (f_38839_.get(i).m_5857_(copy)) armorSlot = i;
        if (index == 0) {
            if (!m_38903_(stack, 9, 45, true)) return ItemStack.f_41583_;
            slot.m_40234_(stack, copy);
        } else if (index >= 1 && index < 9) {
            if (!m_38903_(stack, 9, 45, false)) return ItemStack.f_41583_;
        } else if (armorSlot >= 0 && !f_38839_.get(armorSlot).m_6657_()) {
            if (!m_38903_(stack, armorSlot, armorSlot + 1, false)) return ItemStack.f_41583_;
        } else if (index >= 9 && index < 45) {
            if (!m_38903_(stack, index < 36 ? 36 : 9, index < 36 ? 45 : 36, false)) return ItemStack.f_41583_;
        } else if (!m_38903_(stack, 9, 45, false)) {
            return ItemStack.f_41583_;
        }
        ItemStack result = quickMoved(player, slot, stack, copy);
        if (index == 0 && !result.m_41619_()) player.m_36176_(stack, false);
        return result;
    }
}
