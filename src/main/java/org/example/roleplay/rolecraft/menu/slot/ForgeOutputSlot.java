package org.example.roleplay.rolecraft.menu.slot;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.example.roleplay.rolecraft.blockentity.BlacksmithForgeBlockEntity;
import org.example.roleplay.rolecraft.util.BlacksmithXpUtil;

/**
 * Output slot that only allows picking up when the forge block entity allows it.
 * Awards Blacksmith XP on pickup and notifies the BlockEntity.
 */
public class ForgeOutputSlot extends Slot {
    private final BlacksmithForgeBlockEntity be;

    public ForgeOutputSlot(BlacksmithForgeBlockEntity be, Container container, int index, int x, int y) {
        super(container, index, x, y);
        this.be = be;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return false; // output only, nothing can be placed
    }

    @Override
    public boolean m_8010_(Player player) {
        // Pickup depends entirely on the block entity; the slot keeps no state of its own.
        return be.canTakeOutput();
    }

    @Override
    public void m_142406_(Player player, ItemStack stack) {
        // Base handling runs first. XP is then awarded only for a ServerPlayer, while onTakeOutput
        // runs for any player.
        super.m_142406_(player, stack);
        if (player instanceof ServerPlayer sp) {
            // XP is computed from the taken stack together with the fixed FORGE_CRAFT_ENERGY
            // constant.
            BlacksmithXpUtil.award(sp, BlacksmithXpUtil.forgeCraftXp(stack, BlacksmithForgeBlockEntity.FORGE_CRAFT_ENERGY));
        }
        be.onTakeOutput();
    }
}
