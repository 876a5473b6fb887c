// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.Items: the vanilla items the code and the jobs use, registered under their real ids with their real properties (plus an item for each stand-in block that has one).
package net.minecraft.world.item;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties())); // AIR

    static {
        // block items, in the stand-in's block order (the ones the code names are fields below)
        java.util.Objects.requireNonNull(Blocks.f_50016_);
        for (String id : new String[]{"stone", "cobblestone", "deepslate", "cobbled_deepslate", "grass_block", "dirt",
                "coarse_dirt", "podzol", "rooted_dirt", "mud", "mycelium", "farmland", "sand", "red_sand", "gravel", "clay",
                "snow", "snow_block", "gold_ore", "deepslate_gold_ore", "iron_ore", "deepslate_iron_ore", "coal_ore",
                "deepslate_coal_ore", "nether_gold_ore", "lapis_ore", "deepslate_lapis_ore", "diamond_ore",
                "deepslate_diamond_ore", "redstone_ore", "deepslate_redstone_ore", "emerald_ore", "deepslate_emerald_ore",
                "copper_ore", "deepslate_copper_ore", "nether_quartz_ore", "ancient_debris", "obsidian"}) {
            registerBlock(id);
        }
        for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"}) {
            registerBlock(w + "_log");
            registerBlock(w + "_leaves");
            registerBlock(w + "_planks");
            registerBlock(w.equals("mangrove") ? "mangrove_propagule" : w + "_sapling");
        }
        for (String id : new String[]{"grass", "fern", "dead_bush", "tall_grass", "large_fern", "seagrass", "kelp",
                "sugar_cane", "cactus", "vine", "lily_pad", "bamboo", "weeping_vines", "twisting_vines", "crafting_table",
                "bookshelf", "enchanting_table", "chipped_anvil", "damaged_anvil", "smithing_table",
                "oak_button", "spruce_button", "birch_button", "jungle_button", "acacia_button", "dark_oak_button",
                "crimson_button"}) {
            registerBlock(id);
        }
    }

    public static final Item f_41855_ = registerBlock("dispenser"); // DISPENSER
    public static final Item f_41966_ = registerBlock("lever"); // LEVER
    public static final Item f_41967_ = registerBlock("stone_pressure_plate"); // STONE_PRESSURE_PLATE
    public static final Item f_41968_ = registerBlock("oak_pressure_plate"); // OAK_PRESSURE_PLATE
    public static final Item f_41969_ = registerBlock("spruce_pressure_plate"); // SPRUCE_PRESSURE_PLATE
    public static final Item f_41970_ = registerBlock("birch_pressure_plate"); // BIRCH_PRESSURE_PLATE
    public static final Item f_41971_ = registerBlock("jungle_pressure_plate"); // JUNGLE_PRESSURE_PLATE
    public static final Item f_41972_ = registerBlock("acacia_pressure_plate"); // ACACIA_PRESSURE_PLATE
    public static final Item f_41973_ = registerBlock("dark_oak_pressure_plate"); // DARK_OAK_PRESSURE_PLATE
    public static final Item f_41974_ = registerBlock("crimson_pressure_plate"); // CRIMSON_PRESSURE_PLATE
    public static final Item f_41975_ = registerBlock("warped_pressure_plate"); // WARPED_PRESSURE_PLATE
    public static final Item f_41976_ = registerBlock("polished_blackstone_pressure_plate"); // POLISHED_BLACKSTONE_PRESSURE_PLATE
    public static final Item f_220196_ = registerBlock("mangrove_pressure_plate"); // MANGROVE_PRESSURE_PLATE
    public static final Item f_271282_ = registerBlock("cherry_pressure_plate"); // CHERRY_PRESSURE_PLATE
    public static final Item f_42150_ = registerBlock("light_weighted_pressure_plate"); // LIGHT_WEIGHTED_PRESSURE_PLATE
    public static final Item f_42151_ = registerBlock("heavy_weighted_pressure_plate"); // HEAVY_WEIGHTED_PRESSURE_PLATE
    public static final Item f_41978_ = registerBlock("redstone_torch"); // REDSTONE_TORCH
    public static final Item f_41996_ = registerBlock("tnt"); // TNT
    public static final Item f_42083_ = registerBlock("stone_button"); // STONE_BUTTON
    public static final Item f_42084_ = byId("oak_button"); // OAK_BUTTON
    public static final Item f_42085_ = byId("spruce_button"); // SPRUCE_BUTTON
    public static final Item f_42086_ = byId("birch_button"); // BIRCH_BUTTON
    public static final Item f_42087_ = byId("jungle_button"); // JUNGLE_BUTTON
    public static final Item f_42088_ = byId("acacia_button"); // ACACIA_BUTTON
    public static final Item f_42089_ = byId("dark_oak_button"); // DARK_OAK_BUTTON
    public static final Item f_42090_ = byId("crimson_button"); // CRIMSON_BUTTON
    public static final Item f_42144_ = registerBlock("warped_button"); // WARPED_BUTTON
    public static final Item f_42145_ = registerBlock("polished_blackstone_button"); // POLISHED_BLACKSTONE_BUTTON
    public static final Item f_220199_ = registerBlock("mangrove_button"); // MANGROVE_BUTTON
    public static final Item f_271474_ = registerBlock("cherry_button"); // CHERRY_BUTTON
    public static final Item f_42146_ = registerBlock("anvil"); // ANVIL
    public static final Item f_42153_ = registerBlock("redstone_block"); // REDSTONE_BLOCK
    public static final Item f_42264_ = registerBlock("observer"); // OBSERVER
    public static final Item f_42350_ = registerBlock("repeater"); // REPEATER
    public static final Item f_42351_ = registerBlock("comparator"); // COMPARATOR
    public static final Item f_42127_ = registerBlock("barrier"); // BARRIER

    // tools (vanilla attack damage / speed)
    static {
        register("wooden_sword", new SwordItem(Tiers.WOOD, 3, -2.4F, new Item.Properties()));
        register("wooden_shovel", new ShovelItem(Tiers.WOOD, 1.5F, -3.0F, new Item.Properties()));
        register("wooden_pickaxe", new PickaxeItem(Tiers.WOOD, 1, -2.8F, new Item.Properties()));
        register("wooden_axe", new AxeItem(Tiers.WOOD, 6.0F, -3.2F, new Item.Properties()));
    }
    public static final Item f_42424_ = register("wooden_hoe", new HoeItem(Tiers.WOOD, 0, -3.0F, new Item.Properties())); // WOODEN_HOE
    static {
        register("stone_sword", new SwordItem(Tiers.STONE, 3, -2.4F, new Item.Properties()));
        register("stone_shovel", new ShovelItem(Tiers.STONE, 1.5F, -3.0F, new Item.Properties()));
        register("stone_pickaxe", new PickaxeItem(Tiers.STONE, 1, -2.8F, new Item.Properties()));
        register("stone_axe", new AxeItem(Tiers.STONE, 7.0F, -3.2F, new Item.Properties()));
        register("stone_hoe", new HoeItem(Tiers.STONE, -1, -2.0F, new Item.Properties()));
    }
    public static final Item f_42383_ = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties())); // IRON_SWORD
    public static final Item f_42384_ = register("iron_shovel", new ShovelItem(Tiers.IRON, 1.5F, -3.0F, new Item.Properties())); // IRON_SHOVEL
    public static final Item f_42385_ = register("iron_pickaxe", new PickaxeItem(Tiers.IRON, 1, -2.8F, new Item.Properties())); // IRON_PICKAXE
    public static final Item f_42386_ = register("iron_axe", new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties())); // IRON_AXE
    public static final Item f_42387_ = register("iron_hoe", new HoeItem(Tiers.IRON, -2, -1.0F, new Item.Properties())); // IRON_HOE
    public static final Item f_42388_ = register("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties())); // DIAMOND_SWORD
    public static final Item f_42389_ = register("diamond_shovel", new ShovelItem(Tiers.DIAMOND, 1.5F, -3.0F, new Item.Properties())); // DIAMOND_SHOVEL
    public static final Item f_42390_ = register("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, 1, -2.8F, new Item.Properties())); // DIAMOND_PICKAXE
    public static final Item f_42391_ = register("diamond_axe", new AxeItem(Tiers.DIAMOND, 5.0F, -3.0F, new Item.Properties())); // DIAMOND_AXE
    public static final Item f_42392_ = register("diamond_hoe", new HoeItem(Tiers.DIAMOND, -3, 0.0F, new Item.Properties())); // DIAMOND_HOE
    public static final Item f_42409_ = register("flint_and_steel", new Item(new Item.Properties().m_41503_(64))); // FLINT_AND_STEEL

    // armour
    static {
        register("leather_helmet", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, new Item.Properties()));
        register("leather_chestplate", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
        register("leather_leggings", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.LEGGINGS, new Item.Properties()));
        register("leather_boots", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, new Item.Properties()));
    }
    public static final Item f_42468_ = register("iron_helmet", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties())); // IRON_HELMET
    public static final Item f_42469_ = register("iron_chestplate", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties())); // IRON_CHESTPLATE
    public static final Item f_42470_ = register("iron_leggings", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, new Item.Properties())); // IRON_LEGGINGS
    public static final Item f_42471_ = register("iron_boots", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, new Item.Properties())); // IRON_BOOTS
    public static final Item f_42472_ = register("diamond_helmet", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET, new Item.Properties())); // DIAMOND_HELMET
    public static final Item f_42473_ = register("diamond_chestplate", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE, new Item.Properties())); // DIAMOND_CHESTPLATE
    public static final Item f_42474_ = register("diamond_leggings", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS, new Item.Properties())); // DIAMOND_LEGGINGS
    public static final Item f_42475_ = register("diamond_boots", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS, new Item.Properties())); // DIAMOND_BOOTS

    // materials and drops
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties())); // COAL
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties())); // DIAMOND
    public static final Item f_151050_ = register("raw_iron", new Item(new Item.Properties())); // RAW_IRON
    public static final Item f_151051_ = register("raw_copper", new Item(new Item.Properties())); // RAW_COPPER
    public static final Item f_151053_ = register("raw_gold", new Item(new Item.Properties())); // RAW_GOLD
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties())); // IRON_INGOT
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties())); // STICK
    public static final Item f_42404_ = register("wheat_seeds", new ItemNameBlockItem(block("wheat"), new Item.Properties())); // WHEAT_SEEDS
    public static final Item f_42405_ = register("wheat", new Item(new Item.Properties())); // WHEAT
    public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(1.2F).m_38765_().m_38767_()))); // GOLDEN_APPLE
    public static final Item f_42451_ = register("redstone", new ItemNameBlockItem(block("redstone_wire"), new Item.Properties())); // REDSTONE
    public static final Item f_42534_ = register("lapis_lazuli", new Item(new Item.Properties())); // LAPIS_LAZULI
    public static final Item f_42577_ = register("pumpkin_seeds", new ItemNameBlockItem(block("pumpkin_stem"), new Item.Properties())); // PUMPKIN_SEEDS
    public static final Item f_42578_ = register("melon_seeds", new ItemNameBlockItem(block("melon_stem"), new Item.Properties())); // MELON_SEEDS
    public static final Item f_42587_ = register("gold_nugget", new Item(new Item.Properties())); // GOLD_NUGGET
    public static final Item f_42613_ = register("fire_charge", new Item(new Item.Properties())); // FIRE_CHARGE
    public static final Item f_42690_ = register("enchanted_book", new Item(new Item.Properties().m_41487_(1))); // ENCHANTED_BOOK
    public static final Item f_42733_ = register("beetroot_seeds", new ItemNameBlockItem(block("beetroots"), new Item.Properties())); // BEETROOT_SEEDS
    static {
        for (String id : new String[]{"gold_ingot", "leather", "emerald", "quartz", "flint", "clay_ball", "book"}) {
            register(id, new Item(new Item.Properties()));
        }
        register("snowball", new Item(new Item.Properties().m_41487_(16)));
        // foods (vanilla Foods: nutrition, saturation)
        register("apple", new Item(new Item.Properties().m_41489_(food(4, 0.3F))));
        register("beetroot", new Item(new Item.Properties().m_41489_(food(1, 0.6F))));
        register("carrot", new ItemNameBlockItem(block("carrots"), new Item.Properties().m_41489_(food(3, 0.6F))));
        register("potato", new ItemNameBlockItem(block("potatoes"), new Item.Properties().m_41489_(food(1, 0.3F))));
    }

    // buckets and vehicles
    static {
        register("bucket", new Item(new Item.Properties().m_41487_(16)));
    }
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41495_(byId("bucket")).m_41487_(1))); // WATER_BUCKET
    public static final Item f_42448_ = register("lava_bucket", new Item(new Item.Properties().m_41495_(byId("bucket")).m_41487_(1))); // LAVA_BUCKET
    public static final Item f_42449_ = register("minecart", new MinecartItem(AbstractMinecart.Type.RIDEABLE, new Item.Properties().m_41487_(1))); // MINECART
    public static final Item f_42519_ = register("chest_minecart", new MinecartItem(AbstractMinecart.Type.CHEST, new Item.Properties().m_41487_(1))); // CHEST_MINECART
    public static final Item f_42520_ = register("furnace_minecart", new MinecartItem(AbstractMinecart.Type.FURNACE, new Item.Properties().m_41487_(1))); // FURNACE_MINECART
    public static final Item f_42693_ = register("tnt_minecart", new MinecartItem(AbstractMinecart.Type.TNT, new Item.Properties().m_41487_(1))); // TNT_MINECART
    public static final Item f_42694_ = register("hopper_minecart", new MinecartItem(AbstractMinecart.Type.HOPPER, new Item.Properties().m_41487_(1))); // HOPPER_MINECART
    static {
        register("oak_boat", new BoatItem(false, Boat.Type.OAK, new Item.Properties().m_41487_(1)));

        // item tags the vanilla recipes above use (vanilla 1.20.1 data/minecraft/tags/items)
        TagKey<Item> planks = itemTag("planks");
        for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "bamboo", "crimson", "warped"}) {
            planks.add(w + "_planks");
        }
        for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"}) {
            itemTag(w + "_logs").add(w + "_log", w + "_wood", "stripped_" + w + "_log", "stripped_" + w + "_wood");
        }
        itemTag("stone_tool_materials").add("cobblestone", "blackstone", "cobbled_deepslate");

        // the vanilla creative tabs come with the items (before any mod's tab)
        try {
            Class.forName("net.minecraft.world.item.CreativeModeTabs", true, Items.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Items() {
    }

    /** The registered item with that id ("minecraft:" by default), air when there is none. */
    static Item byId(String id) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
        return item == null ? f_41852_ : item;
    }

    private static FoodProperties food(int nutrition, float saturation) {
        return new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_();
    }

    private static TagKey<Item> itemTag(String name) {
        return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(name));
    }

    private static Block block(String id) {
        return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id));
    }

    private static Item registerBlock(String id) {
        return register(id, new BlockItem(block(id), new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        return ((MappedRegistry<Item>) BuiltInRegistries.f_257033_).register(new ResourceLocation(id), item);
    }
}
