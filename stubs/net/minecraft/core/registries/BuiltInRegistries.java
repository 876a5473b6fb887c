// Stand-in of Minecraft 1.20.1's net.minecraft.core.registries.BuiltInRegistries: the static registries (filled by vanilla content and Forge).
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    private static final MappedRegistry<Registry<?>> WRITABLE_REGISTRY =
            new MappedRegistry<>(ResourceKey.m_135788_(new ResourceLocation("root")));
    public static final Registry<? extends Registry<?>> f_257047_ = WRITABLE_REGISTRY; // REGISTRY

    public static final Registry<SoundEvent> f_256894_ = add(new MappedRegistry<>(Registries.f_256840_)); // SOUND_EVENT
    public static final Registry<MobEffect> f_256974_ = add(new MappedRegistry<>(Registries.f_256929_)); // MOB_EFFECT
    public static final DefaultedRegistry<Block> f_256975_ = add(new DefaultedMappedRegistry<>("air", Registries.f_256747_)); // BLOCK
    public static final Registry<Enchantment> f_256876_ = add(new MappedRegistry<>(Registries.f_256762_)); // ENCHANTMENT
    public static final DefaultedRegistry<EntityType<?>> f_256780_ = add(new DefaultedMappedRegistry<>("pig", Registries.f_256939_)); // ENTITY_TYPE
    public static final DefaultedRegistry<Item> f_257033_ = add(new DefaultedMappedRegistry<>("air", Registries.f_256913_)); // ITEM
    public static final Registry<BlockEntityType<?>> f_257049_ = add(new MappedRegistry<>(Registries.f_256922_)); // BLOCK_ENTITY_TYPE
    public static final Registry<MenuType<?>> f_256818_ = add(new MappedRegistry<>(Registries.f_256798_)); // MENU
    public static final Registry<Attribute> f_256951_ = add(new MappedRegistry<>(Registries.f_256728_)); // ATTRIBUTE
    public static final Registry<CreativeModeTab> f_279662_ = add(new MappedRegistry<>(Registries.f_279569_)); // CREATIVE_MODE_TAB

    private BuiltInRegistries() {
    }

    private static <T, R extends MappedRegistry<T>> R add(R registry) {
        WRITABLE_REGISTRY.register(registry.m_123023_().m_135782_(), registry);
        return registry;
    }
}
