/*
 * Registers the forge's block entity type under rolecraft, built from the
 * BlacksmithForgeBlockEntity constructor and valid only for the block in
 * ModBlocks.BLACKSMITH_FORGE. The supplier calls BLACKSMITH_FORGE.get() when the type registers,
 * so the block must be registered first, and Forge registers blocks before block entity types.
 */
package org.example.roleplay.rolecraft.blockentity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.example.roleplay.rolecraft.block.ModBlocks;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "rolecraft");

    public static final RegistryObject<BlockEntityType<BlacksmithForgeBlockEntity>> BLACKSMITH_FORGE_BE =
            BLOCK_ENTITIES.register("blacksmith_forge",
                    () -> BlockEntityType.Builder.m_155273_(BlacksmithForgeBlockEntity::new,
                            new Block[]{ModBlocks.BLACKSMITH_FORGE.get()}
                    ).m_58966_(null));
}
