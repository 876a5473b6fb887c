package org.example.roleplay.rolecraft.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.example.roleplay.rolecraft.block.ModBlocks;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "rolecraft");

    public static final RegistryObject<Item> BANDAGE = ITEMS.register("bandage",
            () -> new Item(new Item.Properties()));

    // damageable: a crafted medkit carries the damage of the medkit in the grid (ModEvents)
    public static final RegistryObject<Item> MEDKIT = ITEMS.register("medkit",
            () -> new Item(new Item.Properties().m_41503_(10))); // durability

    public static final RegistryObject<Item> HANDCUFFS = ITEMS.register("handcuffs",
            () -> new HandcuffsItem(new Item.Properties().m_41487_(1))); // stacksTo

    public static final RegistryObject<Item> KEY = ITEMS.register("key",
            () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CASH = ITEMS.register("cash",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> BLACKSMITH_FORGE = ITEMS.register("blacksmith_forge",
            () -> new BlockItem(ModBlocks.BLACKSMITH_FORGE.get(), new Item.Properties()));
}
