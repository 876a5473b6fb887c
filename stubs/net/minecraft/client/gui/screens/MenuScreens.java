// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.screens.MenuScreens (Forge-patched): menu type -> screen constructor; create opens the screen for a menu.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuScreens {
    private static final Logger LOGGER = LoggerFactory.getLogger(MenuScreens.class);
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** create: builds the client's menu of that type and opens its screen (what the open-screen packet does). */
    public static <T extends AbstractContainerMenu> void m_96201_(@Nullable MenuType<T> type, Minecraft mc, int containerId, Component title) {
        getScreenFactory(type, mc, containerId, title).ifPresent(f -> f.m_96209_(title, type, mc, containerId));
    }

    /** Forge: the screen constructor registered for the type, if any (logs a warning when missing). */
    public static <T extends AbstractContainerMenu> Optional<ScreenConstructor<T, ?>> getScreenFactory(@Nullable MenuType<T> type, Minecraft mc, int containerId, Component title) {
        if (type == null) {
            LOGGER.warn("Trying to open invalid screen with name: {}", title.getString());
            return Optional.empty();
        }
        @SuppressWarnings("unchecked")
        ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
        if (constructor == null) {
            LOGGER.warn("Failed to create screen for menu type: {}", type);
            return Optional.empty();
        }
        return Optional.of(constructor);
    }

    /** register: one screen constructor per menu type. */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        ScreenConstructor<?, ?> old = SCREENS.put(type, constructor);
        if (old != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    static {
        m_96206_(MenuType.f_39964_, AnvilScreen::new);
        m_96206_(MenuType.f_39969_, EnchantmentScreen::new);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        /** fromPacket: makes the menu, opens the screen, and makes the menu the player's open one. */
        default void m_96209_(Component title, MenuType<T> type, Minecraft mc, int containerId) {
            U screen = this.m_96214_(type.m_39985_(containerId, mc.f_91074_.m_150109_()), mc.f_91074_.m_150109_(), title);
            mc.f_91074_.f_36096_ = screen.m_6262_();
            mc.m_91152_(screen);
        }

        U m_96214_(T menu, Inventory inventory, Component title); // create
    }
}
