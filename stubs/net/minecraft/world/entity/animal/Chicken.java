// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.animal.Chicken: the chicken (breeding food: wheat_seeds, melon_seeds, pumpkin_seeds, beetroot_seeds, torchflower_seeds, pitcher_pod).
package net.minecraft.world.entity.animal;

import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }

    private static final Set<String> FOOD = Set.of("minecraft:wheat_seeds", "minecraft:melon_seeds", "minecraft:pumpkin_seeds", "minecraft:beetroot_seeds", "minecraft:torchflower_seeds", "minecraft:pitcher_pod");

    @Override
    public boolean m_6898_(ItemStack stack) { return isItem(stack, FOOD); } // isFood
}
