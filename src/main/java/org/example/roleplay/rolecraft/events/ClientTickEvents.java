/*
 * Runs a client-only tick handler that reads the locally cached role in ClientRoleCache. For a
 * blacksmith it swaps an open EnchantmentScreen for a BlacksmithEnchantScreen on the same
 * EnchantmentMenu. For anyone else it finds the open menu's output slot through outputSlotFor and
 * empties it when restrictedResult flags the item, repeating the test every tick.
 */
package org.example.roleplay.rolecraft.events;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.roleplay.rolecraft.client.BlacksmithEnchantScreen;
import org.example.roleplay.rolecraft.client.ClientRoleCache;
import org.example.roleplay.rolecraft.role.RoleType;

/**
 * Client side: swaps in the blacksmith enchant screen and, for non-blacksmiths,
 * clears restricted results from crafting, anvil and smithing output slots.
 */
@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientTickEvents {

    private static boolean isArmor(ItemStack s) {
        return !s.m_41619_() && s.m_41720_() instanceof ArmorItem;
    }

    /**
     * Only TieredItem instances count. Any tier other than Tiers.WOOD or Tiers.STONE returns true,
     * including a tier not listed in Tiers, so an iron pickaxe is restricted and a stone axe is
     * not.
     */
    private static boolean isToolBetterThanStone(ItemStack s) {
        if (s.m_41619_()) return false;
        if (s.m_41720_() instanceof TieredItem ti) {
            Tier t = ti.m_43314_();
            return t != Tiers.WOOD && t != Tiers.STONE; // any tier other than wood/stone blocked
        }
        return false;
    }

    private static boolean restrictedResult(ItemStack s) {
        return isArmor(s) || isToolBetterThanStone(s);
    }

    private static int outputSlotFor(AbstractContainerMenu menu) {
        // Vanilla output slots:
        // - CraftingMenu (3x3): 0
        // - InventoryMenu (2x2): 0
        // - AnvilMenu: 2 (result)
        // - SmithingMenu: 3 (result)
        if (menu instanceof CraftingMenu) return 0;
        if (menu instanceof InventoryMenu) return 0;
        if (menu instanceof AnvilMenu) return 2;
        if (menu instanceof SmithingMenu) return 3;
        // Any other menu gives -1, which onClientTick treats as nothing to check.
        return -1;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        // Client tick events fire in both START and END phases; acting only at END runs the checks
        // once per tick.
        if (e.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Replace vanilla enchant screen for blacksmith
        if (ClientRoleCache.ROLE == RoleType.BLACKSMITH) {
            // The second test skips a screen that already is a BlacksmithEnchantScreen, so the
            // replacement is not rebuilt every tick.
            if (mc.f_91080_ instanceof EnchantmentScreen && !(mc.f_91080_ instanceof BlacksmithEnchantScreen)) {
                Screen screen = mc.f_91080_;
                // The menu comes from MenuAccess so the new screen drives the same
                // EnchantmentMenu, keeping the old screen's title.
                Object screenMenu = (screen instanceof MenuAccess<?> ma) ? ma.m_6262_() : null;
                if (screenMenu instanceof EnchantmentMenu activeMenu) {
                    mc.m_91152_(new BlacksmithEnchantScreen(activeMenu, mc.f_91074_.m_150109_(), screen.m_96636_()));
                }
            }
        }

        // Blacksmiths may make restricted gear
        if (ClientRoleCache.ROLE == RoleType.BLACKSMITH) return;

        AbstractContainerMenu menu = mc.f_91074_.f_36096_;
        if (menu == null) return;

        int outSlot = outputSlotFor(menu);
        // Checking against the menu's slot list keeps a menu with fewer slots than expected from
        // an out-of-range lookup.
        if (outSlot < 0 || outSlot >= menu.f_38839_.size()) return;

        ItemStack out = menu.m_38853_(outSlot).m_7993_();
        if (!out.m_41619_() && restrictedResult(out)) {
            menu.m_38853_(outSlot).m_5852_(ItemStack.f_41583_);
        }
    }
}
