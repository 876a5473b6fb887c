// Stand-in of Forge 47's net.minecraftforge.common.Tags: the Forge item tags the code uses, with the contents of Forge's data (forge:seeds).
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        public static final TagKey<Item> SEEDS = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("forge", "seeds"))
                .add("minecraft:beetroot_seeds", "minecraft:melon_seeds", "minecraft:pumpkin_seeds", "minecraft:wheat_seeds");
    }
}
