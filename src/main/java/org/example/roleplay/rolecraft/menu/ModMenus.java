package org.example.roleplay.rolecraft.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "rolecraft");

    public static final RegistryObject<MenuType<SearchMenu>> SEARCH_MENU =
            MENUS.register("search_menu", () -> IForgeMenuType.create(SearchMenu::new));

    public static final RegistryObject<MenuType<BlacksmithEnchantMenu>> BLACKSMITH_ENCHANT_MENU =
            MENUS.register("blacksmith_enchant_menu", () -> IForgeMenuType.create(BlacksmithEnchantMenu::fromNetwork));

    public static final RegistryObject<MenuType<BlacksmithForgeMenu>> BLACKSMITH_FORGE_MENU =
            MENUS.register("blacksmith_forge_menu", () -> IForgeMenuType.create(BlacksmithForgeMenu::fromNetwork));
}
