package org.example.roleplay.rolecraft.item;

import net.minecraft.world.item.Item;

/**
 * Police handcuffs: GuardEvents starts a cuffing session when a policeman right-clicks a player with them.
 */
public class HandcuffsItem extends Item {
    public HandcuffsItem(Item.Properties props) {
        super(props);
    }
}
