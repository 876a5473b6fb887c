/*
 * Swaps the vanilla anvil screen for BlacksmithAnvilScreen on the client whenever one is about to
 * open, reusing the same menu so that only the drawing changes.
 */
package org.example.roleplay.rolecraft.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 在客户端，把原版铁砧界面替换成你自定义的界面类（仅渲染层替换，不改服务端逻辑）。
 * 通过 ScreenEvent.Opening 拦截原版 AnvilScreen 的打开，改为创建 BlacksmithAnvilScreen。
 */
@Mod.EventBusSubscriber(modid = "rolecraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AnvilScreenReplacer {

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening e) {
        // 只处理原版 AnvilScreen（排除我们已经创建的 BlacksmithAnvilScreen，避免重入）
        Screen s = e.getScreen();
        if (!(s instanceof AnvilScreen)) return;
        // BlacksmithAnvilScreen extends AnvilScreen, so it passes the check above; without this
        // line, setting the new screen would fire this handler again on its own result.
        if (s instanceof BlacksmithAnvilScreen) return;

        Minecraft mc = Minecraft.m_91087_();
        // With no mc.f_91074_ there is no inventory to pass, so the vanilla screen opens
        // unchanged.
        if (mc.f_91074_ == null) return;
        Inventory inv = mc.f_91074_.m_150109_();

        // 取原界面的菜单
        AnvilMenu menu = ((AnvilScreen) s).m_6262_();

        // 用自定义屏幕替换
        e.setNewScreen(new BlacksmithAnvilScreen(menu, inv, s.m_96636_()));
    }
}
