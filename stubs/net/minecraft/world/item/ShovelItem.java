// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.ShovelItem: the shovel tool (mines BlockTags.MINEABLE_WITH_SHOVEL).
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, BlockTags.f_144283_, properties);
    }
}
