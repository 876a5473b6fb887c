// Stand-in of Minecraft 1.20.1's net.minecraft.world.item.PickaxeItem: the pickaxe tool (mines BlockTags.MINEABLE_WITH_PICKAXE).
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super((float) attackDamage, attackSpeed, tier, BlockTags.f_144282_, properties);
    }
}
