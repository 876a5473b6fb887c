package org.example.roleplay.rolecraft.blacksmith;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ForgeRecipeRegistry {
    private static final List<ForgeRecipe> RECIPES = new ArrayList<>();

    // 15 seconds = 300 ticks
    private static final int DEFAULT_WORK_TICKS = 300;

    private static ForgeRecipe.Req req(Item item, int count) { return new ForgeRecipe.Req(item, count); }

    private static void add(String idPath, Item resultItem, ForgeRecipe.Req... reqs) {
        List<ForgeRecipe.Req> list = new ArrayList<>();
        for (ForgeRecipe.Req r: reqs) list.add(r);
        RECIPES.add(new ForgeRecipe(new ResourceLocation("rolecraft", idPath), new ItemStack(resultItem), list, DEFAULT_WORK_TICKS));
    }

    static {
        // Iron tools and armor
        add("iron_pickaxe", Items.f_42385_,
            req(Items.f_42416_, 3), req(Items.f_42398_, 2));
        add("iron_axe", Items.f_42386_,
            req(Items.f_42416_, 3), req(Items.f_42398_, 2));
        add("iron_shovel", Items.f_42384_,
            req(Items.f_42416_, 1), req(Items.f_42398_, 2));
        add("iron_hoe", Items.f_42387_,
            req(Items.f_42416_, 2), req(Items.f_42398_, 2));
        add("iron_sword", Items.f_42383_,
            req(Items.f_42416_, 2), req(Items.f_42398_, 1));
        add("iron_helmet", Items.f_42468_, req(Items.f_42416_, 5));
        add("iron_chestplate", Items.f_42469_, req(Items.f_42416_, 8));
        add("iron_leggings", Items.f_42470_, req(Items.f_42416_, 7));
        add("iron_boots", Items.f_42471_, req(Items.f_42416_, 4));

        // Diamond tools and armor
        add("diamond_pickaxe", Items.f_42390_,
            req(Items.f_42415_, 3), req(Items.f_42398_, 2));
        add("diamond_axe", Items.f_42391_,
            req(Items.f_42415_, 3), req(Items.f_42398_, 2));
        add("diamond_shovel", Items.f_42389_,
            req(Items.f_42415_, 1), req(Items.f_42398_, 2));
        add("diamond_hoe", Items.f_42392_,
            req(Items.f_42415_, 2), req(Items.f_42398_, 2));
        add("diamond_sword", Items.f_42388_,
            req(Items.f_42415_, 2), req(Items.f_42398_, 1));
        add("diamond_helmet", Items.f_42472_, req(Items.f_42415_, 5));
        add("diamond_chestplate", Items.f_42473_, req(Items.f_42415_, 8));
        add("diamond_leggings", Items.f_42474_, req(Items.f_42415_, 7));
        add("diamond_boots", Items.f_42475_, req(Items.f_42415_, 4));
    }

    public static List<ForgeRecipe> all() { return RECIPES; }
    public static ForgeRecipe byIndex(int idx) { if (idx<0 || idx>= RECIPES.size()) return null; return RECIPES.get(idx); }
    public static int size() { return RECIPES.size(); }
}
