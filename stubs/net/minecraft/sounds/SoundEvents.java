// Stand-in of Minecraft 1.20.1's net.minecraft.sounds.SoundEvents: the vanilla sounds the code plays, registered under their ids.
package net.minecraft.sounds;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11671_ = m_12656_("block.anvil.use"); // ANVIL_USE
    public static final SoundEvent f_11887_ = m_12656_("block.enchantment_table.use"); // ENCHANTMENT_TABLE_USE
    public static final SoundEvent f_12275_ = m_12656_("entity.player.levelup"); // PLAYER_LEVELUP
    static { // the sounds the code plays by id
        for (String id : new String[]{"block.note_block.pling", "entity.experience_orb.pickup", "block.amethyst_block.chime"}) m_12656_(id);
    }

    private SoundEvents() {
    }

    private static SoundEvent m_12656_(String name) { // register
        ResourceLocation id = new ResourceLocation(name);
        SoundEvent sound = SoundEvent.m_262824_(id);
        ((MappedRegistry<SoundEvent>) BuiltInRegistries.f_256894_).register(id, sound);
        return sound;
    }
}
