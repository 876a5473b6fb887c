/*
 * Registers the forge block under the rolecraft namespace through a deferred register. The
 * supplier builds BlacksmithForgeBlock with its property chain only when the registry event runs,
 * and BLOCKS must be attached to the mod event bus for the entry to exist. ModBlockEntities reads
 * BLACKSMITH_FORGE to bind its block entity type.
 */
package org.example.roleplay.rolecraft.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "rolecraft");

    public static final RegistryObject<Block> BLACKSMITH_FORGE =
            BLOCKS.register("blacksmith_forge", () -> new BlacksmithForgeBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283906_)
                            .m_60913_(4.0f, 8.0f)
                            .m_60918_(SoundType.f_56749_)
                            .m_60999_()
                            .m_60955_()
            ));
}
