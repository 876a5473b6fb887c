// Stand-in of Minecraft 1.20.1's net.minecraft.tags.BlockTags: the block tags the code names, with their vanilla 1.20.1 members.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "bamboo", "crimson", "warped"};
    private static final String[] COLORS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};

    public static final TagKey<Block> f_13090_ = m_203846_("planks"); // PLANKS
    public static final TagKey<Block> f_13104_ = m_203846_("saplings"); // SAPLINGS
    public static final TagKey<Block> f_13105_ = m_203846_("logs_that_burn"); // LOGS_THAT_BURN
    public static final TagKey<Block> f_13106_ = m_203846_("logs"); // LOGS
    public static final TagKey<Block> f_13035_ = m_203846_("leaves"); // LEAVES
    public static final TagKey<Block> f_13041_ = m_203846_("flowers"); // FLOWERS
    public static final TagKey<Block> f_13073_ = m_203846_("crops"); // CROPS
    public static final TagKey<Block> f_144274_ = m_203846_("dirt"); // DIRT
    public static final TagKey<Block> f_144280_ = m_203846_("mineable/axe"); // MINEABLE_WITH_AXE
    public static final TagKey<Block> f_144281_ = m_203846_("mineable/hoe"); // MINEABLE_WITH_HOE
    public static final TagKey<Block> f_144282_ = m_203846_("mineable/pickaxe"); // MINEABLE_WITH_PICKAXE
    public static final TagKey<Block> f_144283_ = m_203846_("mineable/shovel"); // MINEABLE_WITH_SHOVEL

    static {
        // logs
        for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "cherry"}) {
            f_13105_.addTag(m_203846_(w + "_logs").add(w + "_log", w + "_wood", "stripped_" + w + "_log", "stripped_" + w + "_wood"));
        }
        f_13105_.addTag(m_203846_("mangrove_logs").add("mangrove_log", "mangrove_wood", "stripped_mangrove_log", "stripped_mangrove_wood"));
        f_13106_.addTag(f_13105_)
                .addTag(m_203846_("crimson_stems").add("crimson_stem", "stripped_crimson_stem", "crimson_hyphae", "stripped_crimson_hyphae"))
                .addTag(m_203846_("warped_stems").add("warped_stem", "stripped_warped_stem", "warped_hyphae", "stripped_warped_hyphae"));
        for (String w : WOODS) f_13090_.add(w + "_planks");
        f_13035_.add("jungle_leaves", "oak_leaves", "spruce_leaves", "dark_oak_leaves", "acacia_leaves", "birch_leaves",
                "azalea_leaves", "flowering_azalea_leaves", "mangrove_leaves", "cherry_leaves");
        f_13104_.add("oak_sapling", "spruce_sapling", "birch_sapling", "jungle_sapling", "acacia_sapling", "dark_oak_sapling",
                "azalea", "flowering_azalea", "mangrove_propagule", "cherry_sapling");
        f_13041_.addTag(m_203846_("small_flowers").add("dandelion", "poppy", "blue_orchid", "allium", "azure_bluet", "red_tulip",
                        "orange_tulip", "white_tulip", "pink_tulip", "oxeye_daisy", "cornflower", "lily_of_the_valley", "wither_rose", "torchflower"))
                .addTag(m_203846_("tall_flowers").add("sunflower", "lilac", "peony", "rose_bush", "pitcher_plant"))
                .add("flowering_azalea_leaves", "flowering_azalea", "mangrove_propagule", "cherry_leaves", "pink_petals", "chorus_flower", "spore_blossom");
        f_13073_.add("beetroots", "carrots", "potatoes", "wheat", "melon_stem", "pumpkin_stem", "torchflower_crop", "pitcher_crop");
        f_144274_.add("dirt", "grass_block", "podzol", "coarse_dirt", "mycelium", "rooted_dirt", "moss_block", "mud", "muddy_mangrove_roots");

        // mineable/axe
        f_144280_.addTag(f_13106_).addTag(f_13090_);
        for (String w : WOODS) {
            f_144280_.add(w + "_slab", w + "_stairs", w + "_fence", w + "_fence_gate", w + "_door", w + "_trapdoor", w + "_button",
                    w + "_pressure_plate", w + "_sign", w + "_wall_sign", w + "_hanging_sign", w + "_wall_hanging_sign");
        }
        for (String c : COLORS) f_144280_.add(c + "_banner", c + "_wall_banner");
        f_144280_.add("bamboo_block", "stripped_bamboo_block", "bamboo_mosaic", "bamboo_mosaic_slab", "bamboo_mosaic_stairs",
                "chest", "trapped_chest", "barrel", "crafting_table", "bookshelf", "chiseled_bookshelf", "lectern", "jukebox",
                "note_block", "loom", "cartography_table", "fletching_table", "smithing_table", "composter", "beehive", "bee_nest",
                "ladder", "melon", "pumpkin", "carved_pumpkin", "jack_o_lantern", "cocoa", "bamboo", "daylight_detector",
                "mangrove_roots", "campfire", "soul_campfire", "brown_mushroom_block", "red_mushroom_block", "mushroom_stem",
                "vine", "glow_lichen", "big_dripleaf", "big_dripleaf_stem", "small_dripleaf");

        // mineable/hoe
        f_144281_.addTag(f_13035_).add("nether_wart_block", "warped_wart_block", "hay_block", "dried_kelp_block", "target",
                "shroomlight", "sponge", "wet_sponge", "sculk", "sculk_catalyst", "sculk_sensor", "calibrated_sculk_sensor",
                "sculk_shrieker", "sculk_vein", "moss_block", "moss_carpet");

        // mineable/shovel
        f_144283_.add("clay", "dirt", "coarse_dirt", "podzol", "farmland", "grass_block", "gravel", "mycelium", "sand", "red_sand",
                "snow_block", "snow", "soul_sand", "dirt_path", "soul_soil", "rooted_dirt", "mud", "muddy_mangrove_roots",
                "suspicious_sand", "suspicious_gravel");
        for (String c : COLORS) f_144283_.add(c + "_concrete_powder");

        // mineable/pickaxe
        for (String c : COLORS) f_144282_.add(c + "_terracotta", c + "_glazed_terracotta", c + "_concrete", c + "_shulker_box");
        f_144282_.add("stone", "granite", "polished_granite", "diorite", "polished_diorite", "andesite", "polished_andesite",
                "cobblestone", "mossy_cobblestone", "smooth_stone", "stone_bricks", "mossy_stone_bricks", "cracked_stone_bricks",
                "chiseled_stone_bricks", "stone_slab", "stone_stairs", "cobblestone_slab", "cobblestone_stairs", "cobblestone_wall",
                "stone_brick_slab", "stone_brick_stairs", "stone_brick_wall", "stone_button", "stone_pressure_plate",
                "deepslate", "cobbled_deepslate", "polished_deepslate", "deepslate_bricks", "deepslate_tiles", "chiseled_deepslate",
                "cracked_deepslate_bricks", "cracked_deepslate_tiles", "tuff", "calcite", "dripstone_block", "pointed_dripstone",
                "coal_ore", "deepslate_coal_ore", "iron_ore", "deepslate_iron_ore", "copper_ore", "deepslate_copper_ore",
                "gold_ore", "deepslate_gold_ore", "redstone_ore", "deepslate_redstone_ore", "emerald_ore", "deepslate_emerald_ore",
                "lapis_ore", "deepslate_lapis_ore", "diamond_ore", "deepslate_diamond_ore", "nether_gold_ore", "nether_quartz_ore",
                "ancient_debris", "coal_block", "iron_block", "copper_block", "gold_block", "redstone_block", "emerald_block",
                "lapis_block", "diamond_block", "netherite_block", "raw_iron_block", "raw_copper_block", "raw_gold_block",
                "amethyst_block", "budding_amethyst", "amethyst_cluster", "obsidian", "crying_obsidian", "respawn_anchor",
                "netherrack", "nether_bricks", "red_nether_bricks", "nether_brick_fence", "nether_brick_stairs", "nether_brick_slab",
                "basalt", "polished_basalt", "smooth_basalt", "blackstone", "polished_blackstone", "gilded_blackstone",
                "polished_blackstone_bricks", "end_stone", "end_stone_bricks", "purpur_block", "purpur_pillar",
                "sandstone", "chiseled_sandstone", "cut_sandstone", "smooth_sandstone", "red_sandstone", "chiseled_red_sandstone",
                "cut_red_sandstone", "smooth_red_sandstone", "bricks", "brick_slab", "brick_stairs", "terracotta",
                "prismarine", "prismarine_bricks", "dark_prismarine", "sea_lantern", "magma_block", "bone_block", "quartz_block",
                "chiseled_quartz_block", "quartz_pillar", "quartz_bricks", "quartz_stairs", "quartz_slab", "smooth_quartz",
                "ice", "packed_ice", "blue_ice", "furnace", "blast_furnace", "smoker", "dispenser", "dropper", "observer",
                "hopper", "spawner", "enchanting_table", "brewing_stand", "cauldron", "water_cauldron", "lava_cauldron",
                "powder_snow_cauldron", "anvil", "chipped_anvil", "damaged_anvil", "ender_chest", "stonecutter", "grindstone",
                "lodestone", "bell", "lantern", "soul_lantern", "chain", "iron_bars", "iron_door", "iron_trapdoor",
                "light_weighted_pressure_plate", "heavy_weighted_pressure_plate", "rail", "powered_rail", "detector_rail",
                "activator_rail", "lightning_rod", "conduit", "shulker_box", "piston", "sticky_piston", "piston_head");
    }

    private BlockTags() {
    }

    private static TagKey<Block> m_203846_(String name) { // create
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name));
    }

    public static TagKey<Block> create(ResourceLocation name) { // Forge addition
        return TagKey.m_203882_(Registries.f_256747_, name);
    }
}
