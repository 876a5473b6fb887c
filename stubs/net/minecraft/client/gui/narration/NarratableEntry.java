// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.narration.NarratableEntry: marks a widget the narrator may read (no narration here).
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
