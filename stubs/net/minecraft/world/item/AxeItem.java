// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.AxeItem: the axe tool (mines BlockTags.MINEABLE_WITH_AXE).
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, BlockTags.f_144280_, properties);
    }
}
