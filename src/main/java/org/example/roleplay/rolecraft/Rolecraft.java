package org.example.roleplay.rolecraft;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import org.example.roleplay.rolecraft.blacksmith.BlacksmithPower;
import org.example.roleplay.rolecraft.block.ModBlocks;
import org.example.roleplay.rolecraft.blockentity.ModBlockEntities;
import org.example.roleplay.rolecraft.events.BlacksmithWorkEvents;
import org.example.roleplay.rolecraft.events.ChefEvents;
import org.example.roleplay.rolecraft.events.CraftingToolArmorBlockerEvents;
import org.example.roleplay.rolecraft.events.GuardEvents;
import org.example.roleplay.rolecraft.events.ModEvents;
import org.example.roleplay.rolecraft.events.OwnershipEvents;
import org.example.roleplay.rolecraft.events.RolePerkEvents;
import org.example.roleplay.rolecraft.item.ModCreativeTabs;
import org.example.roleplay.rolecraft.item.ModItems;
import org.example.roleplay.rolecraft.menu.ModMenus;
import org.example.roleplay.rolecraft.network.ModNetwork;

@Mod("rolecraft")
public class Rolecraft {
    public static final Logger LOGGER = LogUtils.getLogger();

    public Rolecraft() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modBus.addListener(this::commonSetup);

        // handlers with instance @SubscribeEvent methods (the others are @Mod.EventBusSubscriber)
        MinecraftForge.EVENT_BUS.register(new ModEvents());
        MinecraftForge.EVENT_BUS.register(new RolePerkEvents());
        MinecraftForge.EVENT_BUS.register(new GuardEvents());
        MinecraftForge.EVENT_BUS.register(new ChefEvents());
        MinecraftForge.EVENT_BUS.register(new OwnershipEvents());
        MinecraftForge.EVENT_BUS.register(new CraftingToolArmorBlockerEvents());
        MinecraftForge.EVENT_BUS.register(new BlacksmithPower());
        MinecraftForge.EVENT_BUS.register(new BlacksmithWorkEvents());
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(ModNetwork::init);
    }
}
