package org.example.roleplay.rolecraft.blacksmith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ForgeRecipe {
    public record Req(Item item, int count) {}
    private final ResourceLocation id;
    private final ItemStack result;
    private final List<Req> reqs;
    private final int workTicks;

    public ForgeRecipe(ResourceLocation id, ItemStack result, List<Req> reqs, int workTicks) {
        this.id = id;
        this.result = result.m_41777_();
        this.reqs = Collections.unmodifiableList(new ArrayList<>(reqs));
        this.workTicks = workTicks;
    }

    public ResourceLocation id() { return id; }
    public ItemStack result() { return result.m_41777_(); }
    public List<Req> reqs() { return reqs; }
    public int workTicks() { return workTicks; }
}
