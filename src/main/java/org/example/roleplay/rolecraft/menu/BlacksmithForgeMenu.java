/*
 * Container menu for a forge block entity with one output slot, a 3×3 input grid and the player
 * inventory. On each broadcast it copies the block entity's state, progress and max progress into
 * three synced data values. On the server, button id 1 starts work once the player's energy covers
 * FORGE_CRAFT_ENERGY, and any input change triggers a server-side preview recompute. The menu
 * stays valid only while the block is still the forge and the player is the block entity's
 * registered opener. When that opener closes the menu, state 1 cancels the work and returns the
 * items, and state 2 hands over the finished output.
 */
package org.example.roleplay.rolecraft.menu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.example.roleplay.rolecraft.block.ModBlocks;
import org.example.roleplay.rolecraft.blockentity.BlacksmithForgeBlockEntity;
import org.example.roleplay.rolecraft.menu.slot.ForgeOutputSlot;

public class BlacksmithForgeMenu extends AbstractContainerMenu {
    private final BlockPos pos;
    private final ContainerLevelAccess access;
    private final BlacksmithForgeBlockEntity be;
    private final Level level;

    @Override
    public void m_6877_(Player player) {
        // Must be read before releaseOpen, which would make isOpenedBy false afterwards.
        boolean ownerWasClosing = this.be.isOpenedBy(player); // vor dem Freigeben prüfen

        super.m_6877_(player);

        // Öffnungs-Reservierung immer freigeben
        this.be.releaseOpen(player);

        if (ownerWasClosing && player instanceof ServerPlayer sp) {
            if (this.be.getState() == 1) {
                this.be.cancelWorkAndReturnItems(sp);   // SCHMIEDEN -> ABBRECHEN + Items zurück
            } else if (this.be.getState() == 2) {
                this.be.moveReadyOutputToPlayer(sp);    // FERTIG -> fertiges Item an Spieler übergeben
            }
            // sonst nichts zurückgeben
        }
    }

    public static BlacksmithForgeMenu fromNetwork(int id, Inventory inv, FriendlyByteBuf buf) {
        return new BlacksmithForgeMenu(id, inv, buf.m_130135_());
    }

    /**
     * Index 0 holds the state, 1 the progress and 2 the max progress, refreshed in m_38946_.
     */
    private final net.minecraft.world.inventory.ContainerData data;

    /**
     * Slot order sets the indices used by m_7648_: 0 is the output, 1..9 the grid, 10..36 the main
     * inventory and 37..45 the hotbar. It throws if no forge block entity is at pos.
     */
    public BlacksmithForgeMenu(int id, Inventory inv, BlockPos pos) {
        super(ModMenus.BLACKSMITH_FORGE_MENU.get(), id);
        this.pos = pos;
        this.level = inv.f_35978_.m_9236_();
        this.access = ContainerLevelAccess.m_39289_(level, pos);
        BlockEntity te = level.m_7702_(pos);

        this.data = new net.minecraft.world.inventory.SimpleContainerData(3);
        if (te instanceof BlacksmithForgeBlockEntity forge) {
            this.be = forge;
            this.m_38884_(this.data);
            Container c = be.getInv();

            // Output
            this.m_38897_(new ForgeOutputSlot(be, c, 9, 124, 35));

            // 3x3 Grid
            int idx = 0;
            for (int y=0; y<3; y++) for (int x=0; x<3; x++) {
                // Placing and taking both depend on canInteractInputs, and every change is
                // forwarded to m_6199_ so the preview is recomputed.
                this.m_38897_(new Slot(c, idx++, 30 + x*18, 17 + y*18) {
                    @Override public boolean m_5857_(ItemStack stack) { return be.canInteractInputs(); }
                    @Override public boolean m_8010_(Player player) { return be.canInteractInputs(); }
                    @Override public void m_6654_() { super.m_6654_(); BlacksmithForgeMenu.this.m_6199_(this.f_40218_); }
                });
            }

            // Inventar
            for (int y=0; y<3; y++) for (int x=0; x<9; x++)
                this.m_38897_(new Slot(inv, x+y*9+9, 8 + x*18, 84 + y*18));
            for (int x=0; x<9; x++) this.m_38897_(new Slot(inv, x, 8 + x*18, 142));

            // Only the server repairs a stale ready state and rebuilds the preview when the menu
            // opens.
            if (!level.f_46443_) {
                be.recoverInvalidReadyState();
                be.recomputePreview();
            }
        } else throw new IllegalStateException("Missing BlacksmithForgeBlockEntity at " + pos);
    }

    // Helfer im Menu
    public int getState() { return this.data.m_6413_(0); }
    public int getProgress() { return this.data.m_6413_(1); }
    public int getMaxProgress() { return this.data.m_6413_(2); }

    /**
     * The values are copied before super broadcasts, so each sync carries current values from the
     * block entity.
     */
    @Override public void m_38946_() {
        this.data.m_8050_(0, be.getState());
        this.data.m_8050_(1, be.getProgress());
        this.data.m_8050_(2, be.getMaxProgress());
        super.m_38946_();
    }

    @Override
    public boolean m_6366_(Player player, int id) {
        if (!(player instanceof ServerPlayer sp)) return false;
        if (id == 1) {
            // A positive value is how much energy the player still lacks, and it is shown in the
            // message.
            int missing = BlacksmithForgeBlockEntity.FORGE_CRAFT_ENERGY - org.example.roleplay.rolecraft.blacksmith.BlacksmithPower.get(sp);
            if (missing > 0) {
                sp.m_5661_(Component.m_237110_(
                        "rolecraft.blacksmith.enchant.missing_energy", missing), true);
                return false;
            }
            return be.startWork(sp);
        }
        return false;
    }


    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        if (!level.f_46443_) be.recomputePreview(); // Preview NUR serverseitig
    }

    @Override
    public boolean m_6875_(Player player) {
        // Needs both the standard block and distance check and the opener reservation.
        return m_38889_(access, player, ModBlocks.BLACKSMITH_FORGE.get()) && this.be.isOpenedBy(player);
    }


    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        ItemStack copy  = stack.m_41777_();

        final boolean fromOutput;
        // End bounds are exclusive, so 1..9 are the grid and 10..45 the inventory plus hotbar.
        final int inStart   = 1, inEnd   = 10;   // 9 Crafting-Plätze
        final int invStart  = 10, invEnd  = 46;  // 27 Hauptinv + 9 Hotbar
        final int outIndex  = 0;

        if (index == outIndex) {
            fromOutput = true;
            // The output only moves when the block entity allows it, filling the inventory from
            // the end; m_40234_ then runs the slot's quick-craft handling for the moved amount.
            if (!be.canTakeOutput()) return ItemStack.f_41583_;
            // Output → Inventar
            if (!this.m_38903_(stack, invStart, invEnd, true)) return ItemStack.f_41583_;
            slot.m_40234_(stack, copy);
        } else if (index >= inStart && index < inEnd) {
            fromOutput = false;
            if (!be.canInteractInputs()) return ItemStack.f_41583_;
            // Input → Inventar
            if (!this.m_38903_(stack, invStart, invEnd, true)) return ItemStack.f_41583_;
        } else if (index >= invStart && index < invEnd) {
            fromOutput = false;
            if (!be.canInteractInputs()) return ItemStack.f_41583_;
            // Inventar → Input
            if (!this.m_38903_(stack, inStart, inEnd, false)) return ItemStack.f_41583_;
        } else {
            return ItemStack.f_41583_;
        }

        // An emptied source slot is cleared, and otherwise it is marked changed.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();

        // Runs the output slot's take handling with the original stack copy.
        if (fromOutput) slot.m_142406_(player, copy);
        return copy;
    }

}
