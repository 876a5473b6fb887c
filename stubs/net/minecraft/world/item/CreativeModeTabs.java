// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.CreativeModeTabs: the vanilla creative tabs (ids, titles) holding the stand-in's vanilla items.
package net.minecraft.world.item;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    private static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    private static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = key("natural_blocks");
    private static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = key("functional_blocks");
    private static final ResourceKey<CreativeModeTab> REDSTONE_BLOCKS = key("redstone_blocks");
    public static final ResourceKey<CreativeModeTab> f_256750_ = key("search"); // SEARCH
    private static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");
    private static final ResourceKey<CreativeModeTab> COMBAT = key("combat");
    private static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = key("food_and_drinks");
    private static final ResourceKey<CreativeModeTab> INGREDIENTS = key("ingredients");
    public static final ResourceKey<CreativeModeTab> f_257039_ = key("inventory"); // INVENTORY

    private static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"};

    static {
        register(BUILDING_BLOCKS, "itemGroup.buildingBlocks", "oak_log", CreativeModeTab.Type.CATEGORY, out -> {
            for (String w : WOODS) add(out, w + "_log", w + "_planks");
            add(out, "stone", "cobblestone", "deepslate", "cobbled_deepslate", "stone_pressure_plate", "stone_button");
        });
        register(NATURAL_BLOCKS, "itemGroup.natural", "grass_block", CreativeModeTab.Type.CATEGORY, out -> {
            add(out, "grass_block", "podzol", "mycelium", "dirt", "coarse_dirt", "rooted_dirt", "farmland", "mud", "clay",
                    "gravel", "sand", "red_sand", "snow_block", "snow", "stone", "deepslate", "coal_ore", "deepslate_coal_ore",
                    "iron_ore", "deepslate_iron_ore", "copper_ore", "deepslate_copper_ore", "gold_ore", "deepslate_gold_ore",
                    "redstone_ore", "deepslate_redstone_ore", "emerald_ore", "deepslate_emerald_ore", "lapis_ore",
                    "deepslate_lapis_ore", "diamond_ore", "deepslate_diamond_ore", "nether_gold_ore", "nether_quartz_ore",
                    "ancient_debris", "obsidian");
            for (String w : WOODS) add(out, w + "_log");
            for (String w : WOODS) add(out, w + "_leaves");
            for (String w : WOODS) add(out, w.equals("mangrove") ? "mangrove_propagule" : w + "_sapling");
            add(out, "grass", "fern", "dead_bush", "tall_grass", "large_fern", "seagrass", "kelp", "sugar_cane", "cactus",
                    "vine", "weeping_vines", "twisting_vines", "lily_pad", "bamboo", "wheat_seeds", "beetroot_seeds",
                    "pumpkin_seeds", "melon_seeds");
        });
        register(FUNCTIONAL_BLOCKS, "itemGroup.functional", "crafting_table", CreativeModeTab.Type.CATEGORY, out ->
                add(out, "crafting_table", "smithing_table", "anvil", "chipped_anvil", "damaged_anvil", "enchanting_table", "bookshelf"));
        register(REDSTONE_BLOCKS, "itemGroup.redstone", "redstone", CreativeModeTab.Type.CATEGORY, out -> {
            add(out, "redstone", "redstone_torch", "redstone_block", "repeater", "comparator", "observer", "dispenser", "lever",
                    "stone_button", "polished_blackstone_button");
            for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "crimson", "warped"}) {
                add(out, w + "_button");
            }
            add(out, "stone_pressure_plate", "polished_blackstone_pressure_plate", "light_weighted_pressure_plate",
                    "heavy_weighted_pressure_plate");
            for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "crimson", "warped"}) {
                add(out, w + "_pressure_plate");
            }
            add(out, "tnt", "minecart", "chest_minecart", "furnace_minecart", "hopper_minecart", "tnt_minecart");
        });
        register(f_256750_, "itemGroup.search", "compass", CreativeModeTab.Type.SEARCH, out -> { });
        register(TOOLS_AND_UTILITIES, "itemGroup.tools", "diamond_pickaxe", CreativeModeTab.Type.CATEGORY, out -> {
            for (String m : new String[]{"wooden", "stone", "iron", "diamond"}) add(out, m + "_shovel", m + "_pickaxe", m + "_axe", m + "_hoe");
            add(out, "flint_and_steel", "bucket", "water_bucket", "lava_bucket", "oak_boat", "minecart", "chest_minecart",
                    "furnace_minecart", "hopper_minecart", "tnt_minecart");
        });
        register(COMBAT, "itemGroup.combat", "golden_sword", CreativeModeTab.Type.CATEGORY, out -> {
            for (String m : new String[]{"wooden", "stone", "iron", "diamond"}) add(out, m + "_sword");
            for (String m : new String[]{"wooden", "stone", "iron", "diamond"}) add(out, m + "_axe");
            for (String m : new String[]{"leather", "iron", "diamond"}) add(out, m + "_helmet", m + "_chestplate", m + "_leggings", m + "_boots");
            add(out, "snowball");
        });
        register(FOOD_AND_DRINKS, "itemGroup.foodAndDrink", "golden_apple", CreativeModeTab.Type.CATEGORY, out ->
                add(out, "apple", "golden_apple", "carrot", "potato", "beetroot"));
        register(INGREDIENTS, "itemGroup.ingredients", "iron_ingot", CreativeModeTab.Type.CATEGORY, out ->
                add(out, "coal", "raw_iron", "raw_copper", "raw_gold", "emerald", "lapis_lazuli", "diamond", "quartz",
                        "iron_ingot", "gold_ingot", "gold_nugget", "stick", "flint", "wheat", "leather", "clay_ball", "book",
                        "fire_charge", "enchanted_book"));
        register(f_257039_, "itemGroup.inventory", "chest", CreativeModeTab.Type.INVENTORY, out -> { });
    }

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name));
    }

    private static void add(CreativeModeTab.Output out, String... ids) {
        for (String id : ids) {
            Item item = Items.byId(id);
            if (item != Items.f_41852_) out.m_246326_(item);
        }
    }

    private static void register(ResourceKey<CreativeModeTab> key, String title, String icon, CreativeModeTab.Type type,
                                 java.util.function.Consumer<CreativeModeTab.Output> items) {
        CreativeModeTab tab = CreativeModeTab.builder()
                .m_257941_(Component.m_237115_(title))
                .m_257737_(() -> new ItemStack(Items.byId(icon)))
                .m_257501_((parameters, output) -> items.accept(output))
                .type(type)
                .m_257652_();
        ((MappedRegistry<CreativeModeTab>) BuiltInRegistries.f_279662_).register(key.m_135782_(), tab);
    }
}
