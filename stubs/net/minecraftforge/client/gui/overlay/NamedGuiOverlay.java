// Stand-in of Forge 47's net.minecraftforge.client.gui.overlay.NamedGuiOverlay: a HUD overlay's id (the stand-in draws no vanilla overlay, so no renderer is kept).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {
}
