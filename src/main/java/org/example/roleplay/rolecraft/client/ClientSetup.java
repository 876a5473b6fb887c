/*
 * Runs once during client setup to bind the mod's three menu types to their screen classes, load
 * the saved HUD layout through HudSettings, and log sample translations. All of it happens inside
 * enqueueWork, which Forge runs on the main thread after the parallel setup stage rather than on a
 * worker thread.
 */
package org.example.roleplay.rolecraft.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.example.roleplay.rolecraft.Rolecraft;
import org.example.roleplay.rolecraft.menu.BlacksmithForgeMenu;
import org.example.roleplay.rolecraft.menu.ModMenus;
import org.example.roleplay.rolecraft.menu.SearchMenu;

@Mod.EventBusSubscriber(modid = "rolecraft", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            MenuScreens.ScreenConstructor<SearchMenu, SearchScreen> searchCtor = (menu, inv, title) -> new SearchScreen(menu, inv, title);
            // register search menu screen
            MenuScreens.m_96206_(
                ModMenus.SEARCH_MENU.get(),
                searchCtor
            );
            
            // register blacksmith enchant menu screen
            MenuScreens.ScreenConstructor<EnchantmentMenu, BlacksmithEnchantScreen> blacksmithCtor = (menu, inv, title) -> new BlacksmithEnchantScreen(menu, inv, title);
            MenuScreens.m_96206_(
                ModMenus.BLACKSMITH_ENCHANT_MENU.get(),
                blacksmithCtor
            );
            
            // register blacksmith forge menu screen
            MenuScreens.ScreenConstructor<BlacksmithForgeMenu, BlacksmithForgeScreen> forgeCtor = (menu, inv, title) -> new BlacksmithForgeScreen(menu, inv, title);
            MenuScreens.m_96206_(
                ModMenus.BLACKSMITH_FORGE_MENU.get(),
                forgeCtor
            );
            
            // Loading here gives HudSettings its stored values from this point on; a missing or
            // unreadable file leaves the defaults in place.
            HudSettings.load();

            // Lang diagnostics: log active language and sample translations
            try {
                // Two fixed keys are resolved through the active language, so the log shows
                // whether the mod's translations were found; an untranslated key comes back as the
                // key text itself.
                String sampleKey = "rolecraft.admin.title";
                String sampleKey2 = "rolecraft.energy.fill.self";
                String sampleText = Component.m_237115_(sampleKey).getString();
                String sampleText2 = Component.m_237115_(sampleKey2).getString();
                LanguageManager lm = Minecraft.m_91087_().m_91102_();
                // A null language manager is tolerated and logged as null instead of failing.
                Object selectedLang = lm != null ? lm.m_264236_() : null;
                Rolecraft.LOGGER.info("RoleCraft lang diag: lang={}, {}='{}', {}='{}'", String.valueOf(selectedLang), sampleKey, sampleText, sampleKey2, sampleText2);
            } catch (Throwable t) {
                Rolecraft.LOGGER.warn("RoleCraft lang diag failed", t);
            }
        });
    }
}
