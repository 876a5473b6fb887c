package org.example.roleplay.rolecraft.menu;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.example.roleplay.rolecraft.events.GuardEvents;

/**
 * Logical sheriff/search screen.
 * Show the whole target inventory in one grid and allow shifting items out,
 * but do not allow dropping items into the target inventory.
 */
public class SearchMenu extends AbstractContainerMenu {

    private final Container targetInventory;
    private final Player viewer;
    private final UUID targetId;

    /** Client constructor (from FriendlyByteBuf). */
    public SearchMenu(int windowId, Inventory viewerInv, FriendlyByteBuf buf) {
        // The client has no way to look up the target, so getTargetPlayer returns null here and
        // the client menu is built over a 41-slot SimpleContainer. Slot indices therefore still
        // line up with the server's layout.
        this(windowId, viewerInv, getTargetPlayer(viewerInv.f_35978_, buf.m_130259_()));
    }

    /** Server constructor. */
    public SearchMenu(int windowId, Inventory viewerInv, ServerPlayer target) {
        super(ModMenus.SEARCH_MENU.get(), windowId);

        this.viewer = viewerInv.f_35978_;
        // With no target, the zero UUID is kept instead of null, so targetId is never null.
        this.targetId = target != null ? target.m_20148_() : new UUID(0L, 0L);

        if (target == null) {
            // Safety fallback (should be cheap to create)
            this.targetInventory = new SimpleContainer(41);
        } else {
            // Wrap the target's Inventory so every change marks it as changed.
            this.targetInventory = new PlayerInvContainer(target);
        }

        // --- Top: view over the target inventory, no insertion (36 main + 4 armor + offhand = 41) ---
        int startX = 8;
        int startY = 18;

        // 3 rows x 9 cols (slots 9..35 in PlayerInventory)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Example: row 1, col 4 gives idx 9 + 9 + 4 = 22, drawn at x = 8 + 72 = 80, y = 18
                // + 18 = 36.
                int idx = 9 + row * 9 + col;
                this.m_38897_(new SearchTargetSlot(this.targetInventory, idx, startX + col * 18, startY + row * 18));
            }
        }

        // Hotbar (slots 0..8)
        int hotbarY = startY + 58;
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new SearchTargetSlot(this.targetInventory, col, startX + col * 18, hotbarY));
        }

        // Armor + offhand on the right (slots 36..40)
        int armorX = 152;
        int armorY = startY;
        // Drawn at x 152 and y 18, 36, 54, 72, 90. Menu slots 0..35 are main and hotbar, and
        // 36..40 are these five.
        this.m_38897_(new SearchTargetSlot(this.targetInventory, 36, armorX, armorY));
        this.m_38897_(new SearchTargetSlot(this.targetInventory, 37, armorX, armorY + 18));
        this.m_38897_(new SearchTargetSlot(this.targetInventory, 38, armorX, armorY + 36));
        this.m_38897_(new SearchTargetSlot(this.targetInventory, 39, armorX, armorY + 54));
        this.m_38897_(new SearchTargetSlot(this.targetInventory, 40, armorX, armorY + 72));

        // --- Bottom: viewer inventory (3 rows x 9 cols) ---
        int invY = 140;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                int idx = 9 + row * 9 + col;
                this.m_38897_(new Slot(viewerInv, idx, startX + col * 18, invY + row * 18));
            }
        }

        // --- Bottom: viewer hotbar (9) ---
        int viewerHotbarY = invY + 58;
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(viewerInv, col, startX + col * 18, viewerHotbarY));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // This is a reference comparison, so only the exact Player that opened the menu passes.
        if (player != this.viewer) return false;
        ServerPlayer target = getTargetPlayer(player, this.targetId);

        // Only players allowed to search the target may keep this menu open.
        if (player instanceof ServerPlayer cop && target != null) {
            return GuardEvents.canSearchPlayer(cop, target);
        }
        // Also reached when the target is no longer found on the server.
        return false;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // This split assumes the target container reports the same size as the 41 target slots
        // added in the constructor. With size 41, viewer slots are 41..76.
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        // The copy is returned so the caller sees what was moved, even after stack is shrunk.
        ItemStack copy = stack.m_41777_();

        // Layout:
        // 0..targetInventory size-1 => target slots (no insertion)
        // then 36 => viewer slots
        int targetStart = 0;
        int targetEnd = this.targetInventory.m_6643_();
        int viewerStart = targetEnd;
        int viewerEnd = viewerStart + 36;

        if (index < targetEnd) {
            // Shift-click FROM target INTO viewer inventory only.
            if (!this.m_38903_(stack, viewerStart, viewerEnd, true)) {
                return ItemStack.f_41583_;
            }
            // If the whole stack moved, the slot is emptied. Otherwise only the remainder stays
            // and the slot is marked changed.
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            return copy;
        } else {
            // Disallow shift-click FROM viewer INTO target inventory (no insertion).
            return ItemStack.f_41583_;
        }
    }

    private static ServerPlayer getTargetPlayer(Player viewer, UUID uuid) {
        if (viewer instanceof ServerPlayer sp) {
            return sp.f_8924_.m_6846_().m_11259_(uuid);
        }
        // On client, we can't reliably map UUID->player, but Menu needs a deterministic slot layout.
        // The final authoritative validation happens on server in stillValid.
        return null;
    }

    private static class SearchTargetSlot extends Slot {
        SearchTargetSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // No dropping / inserting into target inventory.
            return false;
        }
    }

    /** Wrap {@link Inventory} so it can be used as a {@link Container} in menus. */
    private static class PlayerInvContainer implements Container {
        private final ServerPlayer target;

        PlayerInvContainer(ServerPlayer target) {
            this.target = target;
        }

        @Override
        public int m_6643_() {
            return target.m_150109_().m_6643_();
        }

        @Override
        public boolean m_7983_() {
            return target.m_150109_().m_7983_();
        }

        @Override
        public ItemStack m_8020_(int slot) {
            return target.m_150109_().m_8020_(slot);
        }

        @Override
        public ItemStack m_7407_(int slot, int amount) {
            // In every mutating method the target inventory is marked changed after the change.
            // Reads never mark it.
            ItemStack removed = target.m_150109_().m_7407_(slot, amount);
            target.m_150109_().m_6596_();
            return removed;
        }

        @Override
        public ItemStack m_8016_(int slot) {
            ItemStack removed = target.m_150109_().m_8016_(slot);
            target.m_150109_().m_6596_();
            return removed;
        }

        @Override
        public void m_6836_(int slot, ItemStack stack) {
            target.m_150109_().m_6836_(slot, stack);
            target.m_150109_().m_6596_();
        }

        @Override
        public void m_6596_() {
            target.m_150109_().m_6596_();
        }

        @Override
        public boolean m_6542_(Player player) {
            // Access control is handled by SearchMenu#stillValid.
            return true;
        }

        @Override
        public void m_6211_() {
            // No-op: the target inventory is never cleared through this wrapper.
        }
    }
}
