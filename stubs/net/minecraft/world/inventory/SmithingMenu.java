// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.SmithingMenu: template/base/addition (0-2) and result (3) from the level's smithing recipes.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class SmithingMenu extends ItemCombinerMenu {
    private final Level level;

    public SmithingMenu(int id, Inventory inventory) {
        this(id, inventory, ContainerLevelAccess.f_39287_);
    }

    public SmithingMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39977_, id, inventory, access, new int[][]{{8, 48}, {26, 48}, {44, 48}}, 98, 48);
        this.level = inventory.f_35978_.m_9236_();
    }

    @Override protected boolean m_8039_(BlockState state) {
        return state.m_60734_() == Blocks.f_50625_; // smithing_table
    }

    @Override protected boolean m_6560_(Player player, boolean hasItem) { return hasItem; }

    @Override protected void m_142365_(Player player, ItemStack stack) {
        for (int i = 0; i < 3; i++) {
            ItemStack in = f_39769_.m_8020_(i);
            if (!in.m_41619_()) {
                in.m_41774_(1);
                f_39769_.m_6836_(i, in.m_41619_() ? ItemStack.f_41583_ : in);
            }
        }
    }

    @Override public void m_6640_() {
        f_39768_.m_6836_(0, level.m_7465_().m_44015_(RecipeType.f_44113_, f_39769_, level)
                .map(r -> r.m_5874_(f_39769_, level.m_9598_())).orElse(ItemStack.f_41583_));
    }
}
