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
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

public class Blocks {
    private static final Map<Block, Function<RandomSource, List<ItemStack>>> LOOT = new HashMap<>();
    public static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"};

    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_284310_().m_60910_().replaceable())); // AIR
    public static final Block f_50069_ = register("stone", new Block(tool(1.5F, 6.0F))); // STONE
    static {
        register("cobblestone", new Block(tool(2.0F, 6.0F)));
    }
    public static final Block f_152550_ = register("deepslate", new Block(tool(3.0F, 6.0F))); // DEEPSLATE
    static {
        register("cobbled_deepslate", new Block(tool(3.5F, 6.0F)));
    }
    public static final Block f_50440_ = block("grass_block", 0.6F); // GRASS_BLOCK
    public static final Block f_50493_ = block("dirt", 0.5F); // DIRT
    public static final Block f_50546_ = block("coarse_dirt", 0.5F); // COARSE_DIRT
    public static final Block f_50599_ = block("podzol", 0.5F); // PODZOL
    public static final Block f_152549_ = block("rooted_dirt", 0.5F); // ROOTED_DIRT
    public static final Block f_220864_ = block("mud", 0.5F); // MUD
    public static final Block f_50195_ = block("mycelium", 0.6F); // MYCELIUM
    public static final Block f_49991_ = register("lava", new Block(Properties.m_284310_().m_60910_().replaceable())); // LAVA
    public static final Block f_50093_ = register("farmland", new FarmBlock(props(0.6F))); // FARMLAND
    public static final Block f_49992_ = block("sand", 0.5F); // SAND
    public static final Block f_49993_ = block("red_sand", 0.5F); // RED_SAND
    public static final Block f_49994_ = block("gravel", 0.6F); // GRAVEL
    public static final Block f_50129_ = block("clay", 0.6F); // CLAY
    public static final Block f_50125_ = register("snow", new Block(tool(0.1F, 0.1F).replaceable())); // SNOW
    public static final Block f_50127_ = register("snow_block", new Block(tool(0.2F, 0.2F))); // SNOW_BLOCK

    public static final Block f_49995_ = ore("gold_ore"); // GOLD_ORE
    public static final Block f_152467_ = ore("deepslate_gold_ore"); // DEEPSLATE_GOLD_ORE
    public static final Block f_49996_ = ore("iron_ore"); // IRON_ORE
    public static final Block f_152468_ = ore("deepslate_iron_ore"); // DEEPSLATE_IRON_ORE
    public static final Block f_49997_ = ore("coal_ore"); // COAL_ORE
    public static final Block f_152469_ = ore("deepslate_coal_ore"); // DEEPSLATE_COAL_ORE
    public static final Block f_49998_ = ore("nether_gold_ore"); // NETHER_GOLD_ORE
    public static final Block f_50059_ = ore("lapis_ore"); // LAPIS_ORE
    public static final Block f_152472_ = ore("deepslate_lapis_ore"); // DEEPSLATE_LAPIS_ORE
    public static final Block f_50089_ = ore("diamond_ore"); // DIAMOND_ORE
    public static final Block f_152474_ = ore("deepslate_diamond_ore"); // DEEPSLATE_DIAMOND_ORE
    public static final Block f_50173_ = ore("redstone_ore"); // REDSTONE_ORE
    public static final Block f_152473_ = ore("deepslate_redstone_ore"); // DEEPSLATE_REDSTONE_ORE
    public static final Block f_50264_ = ore("emerald_ore"); // EMERALD_ORE
    public static final Block f_152479_ = ore("deepslate_emerald_ore"); // DEEPSLATE_EMERALD_ORE
    public static final Block f_152505_ = ore("copper_ore"); // COPPER_ORE
    public static final Block f_152506_ = ore("deepslate_copper_ore"); // DEEPSLATE_COPPER_ORE
    public static final Block f_50331_ = ore("nether_quartz_ore"); // NETHER_QUARTZ_ORE
    public static final Block f_50722_ = register("ancient_debris", new Block(tool(30.0F, 1200.0F))); // ANCIENT_DEBRIS
    public static final Block f_50080_ = register("obsidian", new Block(tool(50.0F, 1200.0F))); // OBSIDIAN

    static {
        block("oak_log", 2.0F);
    }
    public static final Block f_50000_ = block("spruce_log", 2.0F); // SPRUCE_LOG
    public static final Block f_50001_ = block("birch_log", 2.0F); // BIRCH_LOG
    public static final Block f_50002_ = block("jungle_log", 2.0F); // JUNGLE_LOG
    public static final Block f_50003_ = block("acacia_log", 2.0F); // ACACIA_LOG
    public static final Block f_50004_ = block("dark_oak_log", 2.0F); // DARK_OAK_LOG
    public static final Block f_220832_ = block("mangrove_log", 2.0F); // MANGROVE_LOG
    public static final Block f_271170_ = block("cherry_log", 2.0F); // CHERRY_LOG
    static {
        for (String w : WOODS) {
            register(w + "_leaves", new Block(props(0.2F).m_60955_()));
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

    public static final Block f_50034_ = grass("grass"); // GRASS
    public static final Block f_50035_ = grass("fern"); // FERN
    public static final Block f_50036_ = grass("dead_bush"); // DEAD_BUSH
    public static final Block f_50359_ = grass("tall_grass"); // TALL_GRASS
    public static final Block f_50360_ = grass("large_fern"); // LARGE_FERN
    public static final Block f_50037_ = grass("seagrass"); // SEAGRASS
    public static final Block f_50038_ = grass("tall_seagrass"); // TALL_SEAGRASS
    public static final Block f_50575_ = register("kelp", new Block(plant())); // KELP
    public static final Block f_50576_ = register("kelp_plant", new Block(plant())); // KELP_PLANT
    public static final Block f_50130_ = register("sugar_cane", new Block(plant())); // SUGAR_CANE
    public static final Block f_50128_ = register("cactus", new Block(Properties.m_284310_().m_60978_(0.4F))); // CACTUS
    public static final Block f_50191_ = register("vine", new Block(Properties.m_284310_().m_60910_().m_60978_(0.2F).replaceable())); // VINE
    public static final Block f_50196_ = register("lily_pad", new Block(Properties.m_284310_().m_60966_())); // LILY_PAD
    public static final Block f_50571_ = register("bamboo", new Block(Properties.m_284310_().m_60978_(1.0F))); // BAMBOO
    public static final Block f_152538_ = register("cave_vines", new Block(plant())); // CAVE_VINES
    public static final Block f_152539_ = register("cave_vines_plant", new Block(plant())); // CAVE_VINES_PLANT
    public static final Block f_50702_ = register("weeping_vines", new Block(plant())); // WEEPING_VINES
    public static final Block f_50703_ = register("weeping_vines_plant", new Block(plant())); // WEEPING_VINES_PLANT
    public static final Block f_50704_ = register("twisting_vines", new Block(plant())); // TWISTING_VINES
    public static final Block f_50653_ = register("twisting_vines_plant", new Block(plant())); // TWISTING_VINES_PLANT

    static {
        register("wheat", new CropBlock(plant(), "wheat_seeds", "wheat"));
        register("carrots", new CropBlock(plant(), "carrot", "carrot"));
        register("potatoes", new CropBlock(plant(), "potato", "potato"));
        register("beetroots", new BeetrootBlock(plant()));
        register("pumpkin_stem", new Block(plant()));
        register("melon_stem", new Block(plant()));
    }

    public static final Block f_50091_ = register("crafting_table", new CraftingTableBlock(props(2.5F))); // CRAFTING_TABLE
    static {
        register("chest", new ChestBlock(props(2.5F)));
        register("red_bed", new BedBlock(props(0.2F)));
    }
    public static final Block f_50078_ = block("bookshelf", 1.5F); // BOOKSHELF
    public static final Block f_50201_ = register("enchanting_table", new CraftingTableBlock(tool(5.0F, 1200.0F), "container.enchant", EnchantmentMenu::new)); // ENCHANTING_TABLE
    public static final Block f_50322_ = register("anvil", anvil()); // ANVIL
    public static final Block f_50323_ = register("chipped_anvil", anvil()); // CHIPPED_ANVIL
    public static final Block f_50324_ = register("damaged_anvil", anvil()); // DAMAGED_ANVIL
    public static final Block f_50625_ = register("smithing_table", new CraftingTableBlock(props(2.5F), "container.upgrade", SmithingMenu::new)); // SMITHING_TABLE
    static {
        register("barrier", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.8F)));
        register("redstone_wire", new Block(plant()));
        register("redstone_torch", new Block(plant()));
        register("redstone_block", new Block(tool(5.0F, 6.0F)));
        register("repeater", new Block(Properties.m_284310_().m_60966_()));
        register("comparator", new Block(Properties.m_284310_().m_60966_()));
        register("tnt", new Block(Properties.m_284310_().m_60966_()));
        register("dispenser", new Block(tool(3.5F, 3.5F)));
        register("observer", new Block(tool(3.0F, 3.0F)));
        register("furnace", new Block(tool(3.5F, 3.5F)));
        register("iron_block", new Block(tool(5.0F, 6.0F)));
        register("chain", new Block(tool(5.0F, 6.0F)));
        for (String id : new String[]{"lever", "stone_button", "polished_blackstone_button"}) register(id, new Block(flat()));
        for (String id : new String[]{"stone", "polished_blackstone", "light_weighted", "heavy_weighted"}) register(id + "_pressure_plate", new Block(flat().m_60999_()));
        for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "crimson", "warped"}) {
            register(w + "_button", new Block(flat()));
            register(w + "_pressure_plate", new Block(flat()));
        }

        drop("stone", "cobblestone", 1, 1);
        drop("deepslate", "cobbled_deepslate", 1, 1);
        for (String b : new String[]{"grass_block", "podzol", "mycelium", "farmland"}) drop(b, "dirt", 1, 1);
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
        for (String w : WOODS) {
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
        for (String b : new String[]{"seagrass", "vine", "barrier"}) LOOT.put(byId(b), r -> List.of());
        drop("redstone_wire", "redstone", 1, 1);
        drop("pumpkin_stem", "pumpkin_seeds", 1, 1);
        drop("melon_stem", "melon_seeds", 1, 1);
        try {
            Class.forName("net.minecraft.world.item.Items", true, Blocks.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Blocks() {
    }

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

    private static Block ore(String id) {
        return register(id, new Block(tool(id.startsWith("deepslate_") ? 4.5F : 3.0F, 3.0F)));
    }

    private static Block block(String id, float strength) {
        return register(id, new Block(props(strength)));
    }

    private static Block grass(String id) {
        return register(id, new Block(plant().replaceable()));
    }

    private static Properties props(float strength) {
        return Properties.m_284310_().m_60978_(strength);
    }

    private static Properties tool(float destroyTime, float resistance) {
        return Properties.m_284310_().m_60913_(destroyTime, resistance).m_60999_();
    }

    private static Properties plant() {
        return Properties.m_284310_().m_60910_().m_60966_();
    }

    private static Block anvil() {
        return new CraftingTableBlock(tool(5.0F, 1200.0F), "container.repair", AnvilMenu::new);
    }

    private static Properties flat() {
        return Properties.m_284310_().m_60910_().m_60978_(0.5F);
    }

    static boolean mayPlaceOn(BlockState soil) {
        return soil.m_204336_(net.minecraft.tags.BlockTags.f_144274_) || soil.m_60713_(f_50093_);
    }

    private static Block sapling(String wood) {
        return new SaplingBlock(new AbstractTreeGrower(wood), plant());
    }

    private static Block register(String id, Block block) {
        return ((MappedRegistry<Block>) BuiltInRegistries.f_256975_).register(new ResourceLocation(id), block);
    }
}
