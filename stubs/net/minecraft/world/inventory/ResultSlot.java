// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.ResultSlot: crafting output; taking it fires ItemCraftedEvent, uses up the grid and leaves the recipe's remainders.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;
    private final Player player;
    private int removeCount;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override public boolean m_5857_(ItemStack stack) { return false; }

    @Override public ItemStack m_6201_(int amount) {
        if (m_6657_()) removeCount += Math.min(amount, m_7993_().m_41613_());
        return super.m_6201_(amount);
    }

    @Override protected void m_7169_(ItemStack stack, int amount) {
        removeCount += amount;
        m_5845_(stack);
    }

    protected void m_5845_(ItemStack stack) { // checkTakeAchievements
        if (removeCount > 0) MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, stack, craftSlots));
        removeCount = 0;
    }

    @Override public void m_142406_(Player player, ItemStack stack) { // onTake: one of each ingredient is used up; if the grid still matches, what the recipe leaves (an empty bucket) goes back
        m_5845_(stack);
        Level level = player.m_9236_();
        NonNullList<ItemStack> remaining = level.m_7465_().m_44015_(RecipeType.f_44107_, craftSlots, level).map(r -> r.m_7457_(craftSlots)).orElse(null);
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            if (!craftSlots.m_8020_(i).m_41619_()) craftSlots.m_7407_(i, 1);
            ItemStack left = craftSlots.m_8020_(i), rest = remaining == null ? ItemStack.f_41583_ : remaining.get(i);
            if (rest.m_41619_()) continue;
            if (left.m_41619_() || ItemStack.m_150942_(left, rest)) {
                rest.m_41769_(left.m_41613_());
                craftSlots.m_6836_(i, rest);
            } else if (!player.m_150109_().m_36054_(rest)) player.m_36176_(rest, false);
        }
    }
}
