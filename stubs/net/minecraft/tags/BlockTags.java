// Stand-in of Minecraft 1.20.1's net.minecraft.tags.BlockTags: the block tags the code names, with their vanilla 1.20.1 members among the stand-in's blocks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13090_ = m_203846_("planks"); // PLANKS
    public static final TagKey<Block> f_13104_ = m_203846_("saplings"); // SAPLINGS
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
        for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"}) {
            f_13090_.add(w + "_planks");
            f_13106_.add(w + "_log");
            f_13035_.add(w + "_leaves");
            f_13104_.add(w.equals("mangrove") ? "mangrove_propagule" : w + "_sapling");
        }
        for (String w : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "crimson", "warped"}) {
            f_144280_.add(w + "_button", w + "_pressure_plate");
        }
        f_13041_.add("mangrove_propagule", "cherry_leaves");
        f_13073_.add("beetroots", "carrots", "potatoes", "wheat", "melon_stem", "pumpkin_stem");
        f_144274_.add("dirt", "grass_block", "podzol", "coarse_dirt", "mycelium", "rooted_dirt", "mud");
        f_144280_.addTag(f_13106_).addTag(f_13090_).add("crafting_table", "bookshelf", "smithing_table", "bamboo", "vine");
        f_144281_.addTag(f_13035_);
        f_144283_.add("clay", "dirt", "coarse_dirt", "podzol", "farmland", "grass_block", "gravel", "mycelium", "sand", "red_sand",
                "snow_block", "snow", "rooted_dirt", "mud");
        for (String ore : new String[]{"coal", "iron", "copper", "gold", "redstone", "emerald", "lapis", "diamond"}) {
            f_144282_.add(ore + "_ore", "deepslate_" + ore + "_ore");
        }
        f_144282_.add("stone", "cobblestone", "stone_button", "stone_pressure_plate", "deepslate", "cobbled_deepslate",
                "nether_gold_ore", "nether_quartz_ore", "ancient_debris", "redstone_block", "obsidian", "dispenser", "observer",
                "enchanting_table", "anvil", "chipped_anvil", "damaged_anvil", "light_weighted_pressure_plate",
                "heavy_weighted_pressure_plate", "polished_blackstone_button", "polished_blackstone_pressure_plate");
    }

    private BlockTags() {
    }

    private static TagKey<Block> m_203846_(String name) { // create
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name));
    }
}
