// Stand-in of Forge 47's net.minecraftforge.client.gui.overlay.VanillaGuiOverlay: the vanilla HUD overlays the code looks at, in drawing order, with their ids (minecraft:hotbar, ...).
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR,
    EXPERIENCE_BAR,
    PLAYER_LIST;

    private final NamedGuiOverlay type = new NamedGuiOverlay(new ResourceLocation("minecraft", name().toLowerCase(Locale.ROOT)));

    public NamedGuiOverlay type() {
        return type;
    }
}
