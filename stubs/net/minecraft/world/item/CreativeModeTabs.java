// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.CreativeModeTabs: the vanilla creative tabs (ids, titles) holding the stand-in's vanilla items, sorted by kind.
package net.minecraft.world.item;

import java.util.function.BiPredicate;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256750_ = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("search")); // SEARCH
    public static final ResourceKey<CreativeModeTab> f_257039_ = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("inventory")); // INVENTORY

    static {
        String f = "crafting_table|smithing_table|.*anvil|enchanting_table|bookshelf";
        String r = "redstone(_torch|_block)?|.*_button|.*_pressure_plate|repeater|comparator|observer|dispenser|lever|tnt|.*minecart";
        String t = "flint_and_steel|.*bucket|.*_boat|.*minecart";
        register("building_blocks", "buildingBlocks", "oak_log", (i, id) -> id.matches("stone|cobblestone|(cobbled_)?deepslate|.*_(log|planks)"));
        register("natural_blocks", "natural", "grass_block", (i, id) -> i instanceof BlockItem && !id.matches(f + "|" + r + "|barrier"));
        register("functional_blocks", "functional", "crafting_table", (i, id) -> id.matches(f));
        register("redstone_blocks", "redstone", "redstone", (i, id) -> id.matches(r));
        register("search", "search", "compass", null);
        register("tools_and_utilities", "tools", "diamond_pickaxe", (i, id) -> i instanceof DiggerItem || id.matches(t));
        register("combat", "combat", "golden_sword", (i, id) -> i instanceof SwordItem || i instanceof AxeItem || i instanceof ArmorItem);
        register("food_and_drinks", "foodAndDrink", "golden_apple", (i, id) -> i.m_41472_());
        register("ingredients", "ingredients", "iron_ingot", (i, id) -> i.getClass() == Item.class && !i.m_41472_() && !id.matches(t));
        register("inventory", "inventory", "chest", null);
    }

    private CreativeModeTabs() {
    }

    private static void register(String name, String title, String icon, BiPredicate<Item, String> in) {
        CreativeModeTab tab = CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup." + title))
                .m_257737_(() -> new ItemStack(Items.byId(icon)))
                .m_257501_((parameters, output) -> {
                    for (Item item : BuiltInRegistries.f_257033_) {
                        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
                        if (in != null && item != Items.f_41852_ && id.m_135827_().equals("minecraft") && in.test(item, id.m_135815_())) output.m_246326_(item);
                    }
                })
                .type(name.equals("search") ? CreativeModeTab.Type.SEARCH : name.equals("inventory") ? CreativeModeTab.Type.INVENTORY : CreativeModeTab.Type.CATEGORY)
                .m_257652_();
        ((MappedRegistry<CreativeModeTab>) BuiltInRegistries.f_279662_).register(new ResourceLocation(name), tab);
    }
}
