// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.Items: the vanilla items the code and the jobs use, registered under their real ids with their real properties (plus an item for each stand-in block that has one).
package net.minecraft.world.item;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_41852_ = item("air"); // AIR

    static {
        java.util.Objects.requireNonNull(Blocks.f_50016_);
        for (Block b : BuiltInRegistries.f_256975_) {
            String id = BuiltInRegistries.f_256975_.m_7981_(b).m_135815_();
            if (!id.matches("air|wheat|carrots|potatoes|beetroots|.*_stem|redstone_wire|tall_seagrass|.*_plant|cave_vines")) register(id, new BlockItem(b, new Item.Properties()));
        }
    }

    public static final Item f_41855_ = byId("dispenser"); // DISPENSER
    public static final Item f_41966_ = byId("lever"); // LEVER
    public static final Item f_41967_ = byId("stone_pressure_plate"); // STONE_PRESSURE_PLATE
    public static final Item f_41968_ = byId("oak_pressure_plate"); // OAK_PRESSURE_PLATE
    public static final Item f_41969_ = byId("spruce_pressure_plate"); // SPRUCE_PRESSURE_PLATE
    public static final Item f_41970_ = byId("birch_pressure_plate"); // BIRCH_PRESSURE_PLATE
    public static final Item f_41971_ = byId("jungle_pressure_plate"); // JUNGLE_PRESSURE_PLATE
    public static final Item f_41972_ = byId("acacia_pressure_plate"); // ACACIA_PRESSURE_PLATE
    public static final Item f_41973_ = byId("dark_oak_pressure_plate"); // DARK_OAK_PRESSURE_PLATE
    public static final Item f_41974_ = byId("crimson_pressure_plate"); // CRIMSON_PRESSURE_PLATE
    public static final Item f_41975_ = byId("warped_pressure_plate"); // WARPED_PRESSURE_PLATE
    public static final Item f_41976_ = byId("polished_blackstone_pressure_plate"); // POLISHED_BLACKSTONE_PRESSURE_PLATE
    public static final Item f_220196_ = byId("mangrove_pressure_plate"); // MANGROVE_PRESSURE_PLATE
    public static final Item f_271282_ = byId("cherry_pressure_plate"); // CHERRY_PRESSURE_PLATE
    public static final Item f_42150_ = byId("light_weighted_pressure_plate"); // LIGHT_WEIGHTED_PRESSURE_PLATE
    public static final Item f_42151_ = byId("heavy_weighted_pressure_plate"); // HEAVY_WEIGHTED_PRESSURE_PLATE
    public static final Item f_41978_ = byId("redstone_torch"); // REDSTONE_TORCH
    public static final Item f_41996_ = byId("tnt"); // TNT
    public static final Item f_42083_ = byId("stone_button"); // STONE_BUTTON
    public static final Item f_42084_ = byId("oak_button"); // OAK_BUTTON
    public static final Item f_42085_ = byId("spruce_button"); // SPRUCE_BUTTON
    public static final Item f_42086_ = byId("birch_button"); // BIRCH_BUTTON
    public static final Item f_42087_ = byId("jungle_button"); // JUNGLE_BUTTON
    public static final Item f_42088_ = byId("acacia_button"); // ACACIA_BUTTON
    public static final Item f_42089_ = byId("dark_oak_button"); // DARK_OAK_BUTTON
    public static final Item f_42090_ = byId("crimson_button"); // CRIMSON_BUTTON
    public static final Item f_42144_ = byId("warped_button"); // WARPED_BUTTON
    public static final Item f_42145_ = byId("polished_blackstone_button"); // POLISHED_BLACKSTONE_BUTTON
    public static final Item f_220199_ = byId("mangrove_button"); // MANGROVE_BUTTON
    public static final Item f_271474_ = byId("cherry_button"); // CHERRY_BUTTON
    public static final Item f_42146_ = byId("anvil"); // ANVIL
    public static final Item f_42153_ = byId("redstone_block"); // REDSTONE_BLOCK
    public static final Item f_42264_ = byId("observer"); // OBSERVER
    public static final Item f_42350_ = byId("repeater"); // REPEATER
    public static final Item f_42351_ = byId("comparator"); // COMPARATOR
    public static final Item f_42127_ = byId("barrier"); // BARRIER

    static {
        for (String k : new String[]{"sword", "shovel", "pickaxe", "axe"}) tool(k, Tiers.WOOD);
    }
    public static final Item f_42424_ = tool("hoe", Tiers.WOOD); // WOODEN_HOE
    static {
        for (String k : new String[]{"sword", "shovel", "pickaxe", "axe", "hoe"}) tool(k, Tiers.STONE);
    }
    public static final Item f_42383_ = tool("sword", Tiers.IRON); // IRON_SWORD
    public static final Item f_42384_ = tool("shovel", Tiers.IRON); // IRON_SHOVEL
    public static final Item f_42385_ = tool("pickaxe", Tiers.IRON); // IRON_PICKAXE
    public static final Item f_42386_ = tool("axe", Tiers.IRON); // IRON_AXE
    public static final Item f_42387_ = tool("hoe", Tiers.IRON); // IRON_HOE
    public static final Item f_42388_ = tool("sword", Tiers.DIAMOND); // DIAMOND_SWORD
    public static final Item f_42389_ = tool("shovel", Tiers.DIAMOND); // DIAMOND_SHOVEL
    public static final Item f_42390_ = tool("pickaxe", Tiers.DIAMOND); // DIAMOND_PICKAXE
    public static final Item f_42391_ = tool("axe", Tiers.DIAMOND); // DIAMOND_AXE
    public static final Item f_42392_ = tool("hoe", Tiers.DIAMOND); // DIAMOND_HOE
    public static final Item f_42409_ = register("flint_and_steel", new Item(new Item.Properties().m_41503_(64))); // FLINT_AND_STEEL

    static {
        for (ArmorItem.Type t : ArmorItem.Type.values()) armor(ArmorMaterials.LEATHER, t);
    }
    public static final Item f_42468_ = armor(ArmorMaterials.IRON, ArmorItem.Type.HELMET); // IRON_HELMET
    public static final Item f_42469_ = armor(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE); // IRON_CHESTPLATE
    public static final Item f_42470_ = armor(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS); // IRON_LEGGINGS
    public static final Item f_42471_ = armor(ArmorMaterials.IRON, ArmorItem.Type.BOOTS); // IRON_BOOTS
    public static final Item f_42472_ = armor(ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET); // DIAMOND_HELMET
    public static final Item f_42473_ = armor(ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE); // DIAMOND_CHESTPLATE
    public static final Item f_42474_ = armor(ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS); // DIAMOND_LEGGINGS
    public static final Item f_42475_ = armor(ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS); // DIAMOND_BOOTS

    public static final Item f_42413_ = item("coal"); // COAL
    public static final Item f_42415_ = item("diamond"); // DIAMOND
    public static final Item f_151050_ = item("raw_iron"); // RAW_IRON
    public static final Item f_151051_ = item("raw_copper"); // RAW_COPPER
    public static final Item f_151053_ = item("raw_gold"); // RAW_GOLD
    public static final Item f_42416_ = item("iron_ingot"); // IRON_INGOT
    public static final Item f_42398_ = item("stick"); // STICK
    public static final Item f_42404_ = register("wheat_seeds", new ItemNameBlockItem(block("wheat"), new Item.Properties())); // WHEAT_SEEDS
    public static final Item f_42405_ = item("wheat"); // WHEAT
    public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties().m_41489_(food(4, 1.2F)))); // GOLDEN_APPLE
    public static final Item f_42451_ = register("redstone", new ItemNameBlockItem(block("redstone_wire"), new Item.Properties())); // REDSTONE
    public static final Item f_42534_ = item("lapis_lazuli"); // LAPIS_LAZULI
    public static final Item f_42577_ = register("pumpkin_seeds", new ItemNameBlockItem(block("pumpkin_stem"), new Item.Properties())); // PUMPKIN_SEEDS
    public static final Item f_42578_ = register("melon_seeds", new ItemNameBlockItem(block("melon_stem"), new Item.Properties())); // MELON_SEEDS
    public static final Item f_42587_ = item("gold_nugget"); // GOLD_NUGGET
    public static final Item f_42613_ = item("fire_charge"); // FIRE_CHARGE
    public static final Item f_42690_ = register("enchanted_book", new Item(new Item.Properties().m_41487_(1))); // ENCHANTED_BOOK
    public static final Item f_42733_ = register("beetroot_seeds", new ItemNameBlockItem(block("beetroots"), new Item.Properties())); // BEETROOT_SEEDS
    static {
        for (String id : new String[]{"leather", "emerald", "quartz", "red_dye", "iron_nugget", "paper"}) item(id);
        register("apple", new Item(new Item.Properties().m_41489_(food(4, 0.3F))));
        register("beetroot", new Item(new Item.Properties().m_41489_(food(1, 0.6F))));
        register("carrot", new ItemNameBlockItem(block("carrots"), new Item.Properties().m_41489_(food(3, 0.6F))));
        register("potato", new ItemNameBlockItem(block("potatoes"), new Item.Properties().m_41489_(food(1, 0.3F))));
    }
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16))); // BUCKET
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1))); // WATER_BUCKET
    public static final Item f_42448_ = register("lava_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1))); // LAVA_BUCKET
    public static final Item f_42449_ = register("minecart", new MinecartItem(new Item.Properties().m_41487_(1))); // MINECART
    public static final Item f_42519_ = register("chest_minecart", new MinecartItem(new Item.Properties().m_41487_(1))); // CHEST_MINECART
    public static final Item f_42520_ = register("furnace_minecart", new MinecartItem(new Item.Properties().m_41487_(1))); // FURNACE_MINECART
    public static final Item f_42693_ = register("tnt_minecart", new MinecartItem(new Item.Properties().m_41487_(1))); // TNT_MINECART
    public static final Item f_42694_ = register("hopper_minecart", new MinecartItem(new Item.Properties().m_41487_(1))); // HOPPER_MINECART
    static {
        register("oak_boat", new BoatItem(new Item.Properties().m_41487_(1)));
        for (String w : Blocks.WOODS) {
            itemTag("planks").add(w + "_planks");
            itemTag(w + "_logs").add(w + "_log");
        }
        itemTag("stone_tool_materials").add("cobblestone", "cobbled_deepslate");

        try {
            Class.forName("net.minecraft.world.item.CreativeModeTabs", true, Items.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Items() {
    }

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

    private static Item item(String id) {
        return register(id, new Item(new Item.Properties()));
    }

    private static Item tool(String kind, Tiers t) {
        int i = t.ordinal();
        Item.Properties p = new Item.Properties();
        return register((t == Tiers.WOOD ? "wooden" : t.name().toLowerCase(java.util.Locale.ROOT)) + "_" + kind, switch (kind) {
            case "sword" -> new SwordItem(t, 3, -2.4F, p);
            case "shovel" -> new ShovelItem(t, 1.5F, -3.0F, p);
            case "pickaxe" -> new PickaxeItem(t, 1, -2.8F, p);
            case "axe" -> new AxeItem(t, new float[]{6.0F, 7.0F, 6.0F, 5.0F}[i], new float[]{-3.2F, -3.2F, -3.1F, -3.0F}[i], p);
            default -> new HoeItem(t, -i, i - 3.0F, p);
        });
    }

    private static Item armor(ArmorMaterials m, ArmorItem.Type t) {
        return register(m.m_6082_() + "_" + t.name().toLowerCase(java.util.Locale.ROOT), new ArmorItem(m, t, new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        return ((MappedRegistry<Item>) BuiltInRegistries.f_257033_).register(new ResourceLocation(id), item);
    }
}
