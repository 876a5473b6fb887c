// Stand-in of Minecraft 1.20.1's net.minecraft.world.inventory.MenuType: a kind of menu (vanilla types used here).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> f_39959_ = new MenuType<>(ChestMenu::m_39255_); // generic_9x3
    public static final MenuType<AnvilMenu> f_39964_ = new MenuType<>(AnvilMenu::new); // anvil
    public static final MenuType<CraftingMenu> f_39968_ = new MenuType<>(CraftingMenu::new); // crafting
    public static final MenuType<EnchantmentMenu> f_39969_ = new MenuType<>(EnchantmentMenu::new); // enchantment
    public static final MenuType<SmithingMenu> f_39977_ = new MenuType<>(SmithingMenu::new); // smithing

    public MenuType(MenuSupplier<T> constructor) {}

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int containerId, Inventory inventory); // create
    }
}
