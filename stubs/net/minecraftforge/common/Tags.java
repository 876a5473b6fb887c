// Stand-in of Forge 47's net.minecraftforge.common.Tags: the Forge item tags the code uses, with the contents of Forge's data (forge:seeds and its four sub-tags).
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    private Tags() {}

    public static class Items {
        private Items() {}

        public static final TagKey<Item> SEEDS_BEETROOT = tag("seeds/beetroot").add("minecraft:beetroot_seeds");
        public static final TagKey<Item> SEEDS_MELON = tag("seeds/melon").add("minecraft:melon_seeds");
        public static final TagKey<Item> SEEDS_PUMPKIN = tag("seeds/pumpkin").add("minecraft:pumpkin_seeds");
        public static final TagKey<Item> SEEDS_WHEAT = tag("seeds/wheat").add("minecraft:wheat_seeds");
        public static final TagKey<Item> SEEDS = tag("seeds")
                .addTag(SEEDS_BEETROOT).addTag(SEEDS_MELON).addTag(SEEDS_PUMPKIN).addTag(SEEDS_WHEAT);

        private static TagKey<Item> tag(String name) {
            return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", name));
        }
    }
}
