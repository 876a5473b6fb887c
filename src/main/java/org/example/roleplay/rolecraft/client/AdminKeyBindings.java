package org.example.roleplay.rolecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.roleplay.rolecraft.network.ModNetwork;
import org.example.roleplay.rolecraft.network.OpenAdminPanelPacket;

public class AdminKeyBindings {

    public static final KeyMapping OPEN_ADMIN_PANEL =
            new KeyMapping("key.rolecraft.admin_panel", InputConstants.KEY_O, "key.categories.rolecraft");

    @Mod.EventBusSubscriber(modid = "rolecraft", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModEvents {
        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            event.register(OPEN_ADMIN_PANEL);
        }
    }

    @Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent e) {
            if (e.phase != TickEvent.Phase.END) return;
            while (OPEN_ADMIN_PANEL.m_90859_()) {
                if (Minecraft.m_91087_().f_91074_ != null) {
                    ModNetwork.CHANNEL.sendToServer(new OpenAdminPanelPacket());
                }
            }
        }
    }
}
