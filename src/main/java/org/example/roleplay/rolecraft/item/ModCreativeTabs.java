/*
 * Registers one creative-mode tab under the "rolecraft" namespace through a Forge deferred
 * register, which creates its entries only after it is attached to an event bus.
 */
package org.example.roleplay.rolecraft.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "rolecraft");

    /**
     * The builder sits inside a supplier, and the stack inside another lambda, so the ModItems
     * entries are resolved only once registration runs; calling get() before items exist would
     * throw.
     */
    public static final RegistryObject<CreativeModeTab> ROLECRAFT_TAB = CREATIVE_MODE_TABS.register("rolecraft_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.BANDAGE.get()))
                    .m_257941_(Component.m_237115_("creativetab.rolecraft_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Items are added in this order, which sets their order in the tab.
                        pOutput.m_246326_(ModItems.BANDAGE.get());
                        pOutput.m_246326_(ModItems.MEDKIT.get());

                        pOutput.m_246326_(ModItems.HANDCUFFS.get());

                        pOutput.m_246326_(ModItems.KEY.get());
                        pOutput.m_246326_(ModItems.CASH.get());

                        pOutput.m_246326_(ModItems.BLACKSMITH_FORGE.get());
                    }).m_257652_());

}
