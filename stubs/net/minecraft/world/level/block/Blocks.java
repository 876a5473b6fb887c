// Stand-in of Minecraft 1.20.1's net.minecraft.world.level.block.Blocks: the vanilla blocks the code and the jobs use, registered under their real ids with their real hardness, tool needs and drops (the stand-in's loot tables).
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
    private static final Map<Block, Function<RandomSource, List<ItemStack>>> LOOT = new HashMap<>();

    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_284310_().m_60910_().replaceable())); // AIR
    public static final Block f_50069_ = register("stone", new Block(tool(1.5F, 6.0F))); // STONE
    static {
        register("cobblestone", new Block(tool(2.0F, 6.0F)));
    }
    public static final Block f_152550_ = register("deepslate", new Block(tool(3.0F, 6.0F))); // DEEPSLATE
    static {
        register("cobbled_deepslate", new Block(tool(3.5F, 6.0F)));
    }
    public static final Block f_50440_ = register("grass_block", new Block(props(0.6F))); // GRASS_BLOCK
    public static final Block f_50493_ = register("dirt", new Block(props(0.5F))); // DIRT
    public static final Block f_50546_ = register("coarse_dirt", new Block(props(0.5F))); // COARSE_DIRT
    public static final Block f_50599_ = register("podzol", new Block(props(0.5F))); // PODZOL
    public static final Block f_152549_ = register("rooted_dirt", new Block(props(0.5F))); // ROOTED_DIRT
    public static final Block f_220864_ = register("mud", new Block(props(0.5F))); // MUD
    public static final Block f_50195_ = register("mycelium", new Block(props(0.6F))); // MYCELIUM
    public static final Block f_50093_ = register("farmland", new Block(props(0.6F))); // FARMLAND
    public static final Block f_49992_ = register("sand", new Block(props(0.5F))); // SAND
    public static final Block f_49993_ = register("red_sand", new Block(props(0.5F))); // RED_SAND
    public static final Block f_49994_ = register("gravel", new Block(props(0.6F))); // GRAVEL
    public static final Block f_50129_ = register("clay", new Block(props(0.6F))); // CLAY
    public static final Block f_50125_ = register("snow", new Block(tool(0.1F, 0.1F).replaceable())); // SNOW (layer)
    public static final Block f_50127_ = register("snow_block", new Block(tool(0.2F, 0.2F))); // SNOW_BLOCK

    // ores (vanilla DropExperienceBlock / RedStoneOreBlock)
    public static final Block f_49995_ = register("gold_ore", new Block(tool(3.0F, 3.0F))); // GOLD_ORE
    public static final Block f_152467_ = register("deepslate_gold_ore", new Block(tool(4.5F, 3.0F))); // DEEPSLATE_GOLD_ORE
    public static final Block f_49996_ = register("iron_ore", new Block(tool(3.0F, 3.0F))); // IRON_ORE
    public static final Block f_152468_ = register("deepslate_iron_ore", new Block(tool(4.5F, 3.0F))); // DEEPSLATE_IRON_ORE
    public static final Block f_49997_ = register("coal_ore", new Block(tool(3.0F, 3.0F))); // COAL_ORE
    public static final Block f_152469_ = register("deepslate_coal_ore", new Block(tool(4.5F, 3.0F))); // DEEPSLATE_COAL_ORE
    public static final Block f_49998_ = register("nether_gold_ore", new Block(tool(3.0F, 3.0F))); // NETHER_GOLD_ORE
    public static final Block f_50059_ = register("lapis_ore", new Block(tool(3.0F, 3.0F))); // LAPIS_ORE
    public static final Block f_152472_ = register("deepslate_lapis_ore", new Block(tool(4.5F, 3.0F))); // DEEPSLATE_LAPIS_ORE
    public static final Block f_50089_ = register("diamond_ore", new Block(tool(3.0F, 3.0F))); // DIAMOND_ORE
    public static final Block f_152474_ = register("deepslate_diamond_ore", new Block(tool(4.5F, 3.0F))); // DEEPSLATE_DIAMOND_ORE
    public static final Block f_50173_ = register("redstone_ore", new Block(tool(3.0F, 3.0F))); // REDSTONE_ORE
    public static final Block f_152473_ = register("deepslate_redstone_ore", new Block(tool(4.5F, 3.0F))); // DEEPSLATE_REDSTONE_ORE
    public static final Block f_50264_ = register("emerald_ore", new Block(tool(3.0F, 3.0F))); // EMERALD_ORE
    public static final Block f_152479_ = register("deepslate_emerald_ore", new Block(tool(4.5F, 3.0F))); // DEEPSLATE_EMERALD_ORE
    public static final Block f_152505_ = register("copper_ore", new Block(tool(3.0F, 3.0F))); // COPPER_ORE
    public static final Block f_152506_ = register("deepslate_copper_ore", new Block(tool(4.5F, 3.0F))); // DEEPSLATE_COPPER_ORE
    public static final Block f_50331_ = register("nether_quartz_ore", new Block(tool(3.0F, 3.0F))); // NETHER_QUARTZ_ORE
    public static final Block f_50722_ = register("ancient_debris", new Block(tool(30.0F, 1200.0F))); // ANCIENT_DEBRIS
    public static final Block f_50080_ = register("obsidian", new Block(tool(50.0F, 1200.0F))); // OBSIDIAN

    // wood: logs, leaves, planks, saplings
    static {
        register("oak_log", new Block(props(2.0F)));
    }
    public static final Block f_50000_ = register("spruce_log", new Block(props(2.0F))); // SPRUCE_LOG
    public static final Block f_50001_ = register("birch_log", new Block(props(2.0F))); // BIRCH_LOG
    public static final Block f_50002_ = register("jungle_log", new Block(props(2.0F))); // JUNGLE_LOG
    public static final Block f_50003_ = register("acacia_log", new Block(props(2.0F))); // ACACIA_LOG
    public static final Block f_50004_ = register("dark_oak_log", new Block(props(2.0F))); // DARK_OAK_LOG
    public static final Block f_220832_ = register("mangrove_log", new Block(props(2.0F))); // MANGROVE_LOG
    public static final Block f_271170_ = register("cherry_log", new Block(props(2.0F))); // CHERRY_LOG
    static {
        for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"}) {
            register(w + "_leaves", new Block(props(0.2F).m_60977_().m_60955_()));
            register(w + "_planks", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F)));
        }
    }
    public static final Block f_50746_ = register("oak_sapling", sapling("oak")); // OAK_SAPLING
    public static final Block f_50747_ = register("spruce_sapling", sapling("spruce")); // SPRUCE_SAPLING
    public static final Block f_50748_ = register("birch_sapling", sapling("birch")); // BIRCH_SAPLING
    public static final Block f_50749_ = register("jungle_sapling", sapling("jungle")); // JUNGLE_SAPLING
    public static final Block f_50750_ = register("acacia_sapling", sapling("acacia")); // ACACIA_SAPLING
    public static final Block f_50751_ = register("dark_oak_sapling", sapling("dark_oak")); // DARK_OAK_SAPLING
    public static final Block f_220831_ = register("mangrove_propagule", sapling("mangrove")); // MANGROVE_PROPAGULE
    public static final Block f_271334_ = register("cherry_sapling", sapling("cherry")); // CHERRY_SAPLING

    // plants
    public static final Block f_50034_ = register("grass", new Block(replaceablePlant())); // GRASS
    public static final Block f_50035_ = register("fern", new Block(replaceablePlant())); // FERN
    public static final Block f_50036_ = register("dead_bush", new Block(replaceablePlant())); // DEAD_BUSH
    public static final Block f_50359_ = register("tall_grass", new Block(replaceablePlant())); // TALL_GRASS
    public static final Block f_50360_ = register("large_fern", new Block(replaceablePlant())); // LARGE_FERN
    public static final Block f_50037_ = register("seagrass", new Block(replaceablePlant())); // SEAGRASS
    public static final Block f_50038_ = register("tall_seagrass", new Block(replaceablePlant())); // TALL_SEAGRASS
    public static final Block f_50575_ = register("kelp", new Block(plant().m_60977_())); // KELP
    public static final Block f_50576_ = register("kelp_plant", new Block(plant())); // KELP_PLANT
    public static final Block f_50130_ = register("sugar_cane", new Block(plant().m_60977_())); // SUGAR_CANE
    public static final Block f_50128_ = register("cactus", new Block(Properties.m_284310_().m_60978_(0.4F).m_60977_())); // CACTUS
    public static final Block f_50191_ = register("vine", new Block(Properties.m_284310_().m_60910_().m_60978_(0.2F).m_60977_().replaceable())); // VINE
    public static final Block f_50196_ = register("lily_pad", new Block(Properties.m_284310_().m_60966_())); // LILY_PAD
    public static final Block f_50571_ = register("bamboo", new Block(Properties.m_284310_().m_60978_(1.0F).m_60977_())); // BAMBOO
    public static final Block f_152538_ = register("cave_vines", new Block(plant().m_60977_())); // CAVE_VINES
    public static final Block f_152539_ = register("cave_vines_plant", new Block(plant())); // CAVE_VINES_PLANT
    public static final Block f_50702_ = register("weeping_vines", new Block(plant().m_60977_())); // WEEPING_VINES
    public static final Block f_50703_ = register("weeping_vines_plant", new Block(plant())); // WEEPING_VINES_PLANT
    public static final Block f_50704_ = register("twisting_vines", new Block(plant().m_60977_())); // TWISTING_VINES
    public static final Block f_50653_ = register("twisting_vines_plant", new Block(plant())); // TWISTING_VINES_PLANT

    // crops (their items are the seeds)
    static {
        register("wheat", new CropBlock(plant().m_60977_(), "wheat_seeds", "wheat"));
        register("carrots", new CropBlock(plant().m_60977_(), "carrot", "carrot"));
        register("potatoes", new CropBlock(plant().m_60977_(), "potato", "potato"));
        register("beetroots", new BeetrootBlock(plant().m_60977_()));
        register("pumpkin_stem", new Block(plant().m_60977_()));
        register("melon_stem", new Block(plant().m_60977_()));
    }

    // workstations
    public static final Block f_50091_ = register("crafting_table", new CraftingTableBlock(props(2.5F))); // CRAFTING_TABLE
    public static final Block f_50078_ = register("bookshelf", new Block(props(1.5F))); // BOOKSHELF
    public static final Block f_50201_ = register("enchanting_table", new EnchantmentTableBlock(tool(5.0F, 1200.0F))); // ENCHANTING_TABLE
    public static final Block f_50322_ = register("anvil", new AnvilBlock(tool(5.0F, 1200.0F))); // ANVIL
    public static final Block f_50323_ = register("chipped_anvil", new AnvilBlock(tool(5.0F, 1200.0F))); // CHIPPED_ANVIL
    public static final Block f_50324_ = register("damaged_anvil", new AnvilBlock(tool(5.0F, 1200.0F))); // DAMAGED_ANVIL
    public static final Block f_50625_ = register("smithing_table", new SmithingTableBlock(props(2.5F))); // SMITHING_TABLE
    static {
        register("barrier", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.8F)));
    }

    // redstone (what the newcomer protection refuses)
    static {
        register("redstone_wire", new Block(Properties.m_284310_().m_60910_().m_60966_()));
        register("redstone_torch", new Block(Properties.m_284310_().m_60910_().m_60966_()));
        register("redstone_block", new Block(tool(5.0F, 6.0F)));
        register("repeater", new Block(Properties.m_284310_().m_60966_()));
        register("comparator", new Block(Properties.m_284310_().m_60966_()));
        register("lever", new Block(Properties.m_284310_().m_60910_().m_60978_(0.5F)));
        register("tnt", new Block(Properties.m_284310_().m_60966_()));
        register("dispenser", new Block(tool(3.5F, 3.5F)));
        register("observer", new Block(tool(3.0F, 3.0F)));
        register("stone_button", new Block(Properties.m_284310_().m_60910_().m_60978_(0.5F)));
        register("polished_blackstone_button", new Block(Properties.m_284310_().m_60910_().m_60978_(0.5F)));
        register("stone_pressure_plate", new Block(Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60999_()));
        register("polished_blackstone_pressure_plate", new Block(Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60999_()));
        register("light_weighted_pressure_plate", new Block(Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60999_()));
        register("heavy_weighted_pressure_plate", new Block(Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60999_()));
        for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "crimson", "warped"}) {
            register(w + "_button", new Block(Properties.m_284310_().m_60910_().m_60978_(0.5F)));
            register(w + "_pressure_plate", new Block(Properties.m_284310_().m_60910_().m_60978_(0.5F)));
        }
    }

    // drops that are not the block itself (vanilla's loot tables, without tool enchantments)
    static {
        drop("stone", "cobblestone", 1, 1);
        drop("deepslate", "cobbled_deepslate", 1, 1);
        for (String b : new String[]{"grass_block", "podzol", "mycelium", "farmland"}) drop(b, "dirt", 1, 1);
        LOOT.put(byId("gravel"), r -> List.of(r.m_188501_() < 0.1F ? stack("flint", 1) : stack("gravel", 1)));
        drop("clay", "clay_ball", 4, 4);
        drop("snow", "snowball", 1, 1);
        drop("snow_block", "snowball", 4, 4);
        for (String p : new String[]{"", "deepslate_"}) {
            drop(p + "coal_ore", "coal", 1, 1);
            drop(p + "iron_ore", "raw_iron", 1, 1);
            drop(p + "copper_ore", "raw_copper", 2, 5);
            drop(p + "gold_ore", "raw_gold", 1, 1);
            drop(p + "redstone_ore", "redstone", 4, 5);
            drop(p + "emerald_ore", "emerald", 1, 1);
            drop(p + "lapis_ore", "lapis_lazuli", 4, 9);
            drop(p + "diamond_ore", "diamond", 1, 1);
        }
        drop("nether_gold_ore", "gold_nugget", 2, 6);
        drop("nether_quartz_ore", "quartz", 1, 1);
        for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"}) {
            String sapling = w.equals("mangrove") ? null : w + "_sapling";
            float saplingChance = w.equals("jungle") ? 0.025F : 0.05F;
            boolean apples = w.equals("oak") || w.equals("dark_oak");
            LOOT.put(byId(w + "_leaves"), r -> {
                List<ItemStack> out = new ArrayList<>();
                if (sapling != null && r.m_188501_() < saplingChance) out.add(stack(sapling, 1));
                if (r.m_188501_() < 0.02F) out.add(stack("stick", 1 + r.m_188503_(2)));
                if (apples && r.m_188501_() < 0.005F) out.add(stack("apple", 1));
                return out;
            });
        }
        for (String b : new String[]{"grass", "fern", "tall_grass", "large_fern"}) {
            LOOT.put(byId(b), r -> r.m_188501_() < 0.125F ? List.of(stack("wheat_seeds", 1)) : List.of());
        }
        LOOT.put(byId("dead_bush"), r -> {
            int n = r.m_188503_(3);
            return n == 0 ? List.of() : List.of(stack("stick", n));
        });
        for (String b : new String[]{"seagrass", "tall_seagrass", "vine", "cave_vines", "cave_vines_plant"}) {
            LOOT.put(byId(b), r -> List.of()); // shears only
        }
        drop("kelp_plant", "kelp", 1, 1);
        for (String v : new String[]{"weeping_vines", "twisting_vines"}) {
            Function<RandomSource, List<ItemStack>> vines = r -> r.m_188501_() < 0.33F ? List.of(stack(v, 1)) : List.of();
            LOOT.put(byId(v), vines);
            LOOT.put(byId(v + "_plant"), vines);
        }
        drop("bookshelf", "book", 3, 3);
        drop("redstone_wire", "redstone", 1, 1);
        drop("pumpkin_stem", "pumpkin_seeds", 1, 1);
        drop("melon_stem", "melon_seeds", 1, 1);
        LOOT.put(f_50016_, r -> List.of());
        LOOT.put(byId("barrier"), r -> List.of());
        // vanilla's Bootstrap loads items right after blocks: the block items register with their blocks
        try {
            Class.forName("net.minecraft.world.item.Items", true, Blocks.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Blocks() {
    }

    /** The stand-in's loot table of the block, when it is not "the block itself"; null when it is. */
    static List<ItemStack> loot(Block block, RandomSource random) {
        Function<RandomSource, List<ItemStack>> f = LOOT.get(block);
        return f == null ? null : new ArrayList<>(f.apply(random));
    }

    private static void drop(String block, String item, int min, int max) {
        LOOT.put(byId(block), r -> List.of(stack(item, min + (max > min ? r.m_188503_(max - min + 1) : 0))));
    }

    private static ItemStack stack(String item, int count) {
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(item)), count);
    }

    private static Block byId(String id) {
        return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id));
    }

    private static Properties props(float strength) {
        return Properties.m_284310_().m_60978_(strength);
    }

    /** Blocks that drop only when mined with the right tool (BlockTags mineable + needs_*_tool). */
    private static Properties tool(float destroyTime, float resistance) {
        return Properties.m_284310_().m_60913_(destroyTime, resistance).m_60999_();
    }

    private static Properties plant() {
        return Properties.m_284310_().m_60910_().m_60966_();
    }

    private static Properties replaceablePlant() {
        return plant().replaceable();
    }

    /** Bushes (saplings, crops) stay on dirt-like blocks or farmland (vanilla BushBlock.mayPlaceOn). */
    static boolean mayPlaceOn(BlockState soil) {
        return soil.m_204336_(net.minecraft.tags.BlockTags.f_144274_) || soil.m_60713_(f_50093_);
    }

    private static Block sapling(String wood) {
        return new SaplingBlock(new AbstractTreeGrower(wood), plant().m_60977_());
    }

    private static Block register(String id, Block block) {
        return ((MappedRegistry<Block>) BuiltInRegistries.f_256975_).register(new ResourceLocation(id), block);
    }
}
