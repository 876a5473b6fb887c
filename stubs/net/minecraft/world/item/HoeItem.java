// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.HoeItem: the hoe tool (mines BlockTags.MINEABLE_WITH_HOE).
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super((float) attackDamage, attackSpeed, tier, BlockTags.f_144281_, properties);
    }
}
