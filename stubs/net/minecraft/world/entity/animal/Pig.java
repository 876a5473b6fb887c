// Stand-in of Minecraft 1.20.1's net.minecraft.world.entity.animal.Pig: the pig (breeding food: carrot, potato, beetroot).
package net.minecraft.world.entity.animal;

import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Pig extends Animal {
    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
    }

    private static final Set<String> FOOD = Set.of("minecraft:carrot", "minecraft:potato", "minecraft:beetroot");

    @Override
    public boolean m_6898_(ItemStack stack) { return isItem(stack, FOOD); } // isFood
}
