// Stand-in of Forge 47's net.minecraftforge.registries.GameData: fires RegisterEvent for every registry (blocks, then items, then the others) after vanilla content is in.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.fml.ModLoader;

public class GameData {
    private GameData() {}

    public static void postRegisterEvents() {
        bootstrapVanilla();
        List<Registry<?>> order = new ArrayList<>();
        order.add(BuiltInRegistries.f_256975_); // block
        order.add(BuiltInRegistries.f_257033_); // item
        for (Registry<?> r : BuiltInRegistries.f_257047_) {
            if (!order.contains(r)) order.add(r);
        }
        for (Registry<?> r : order) {
            ModLoader.get().postEvent(new RegisterEvent(r.m_123023_(), r));
        }
    }

    /** Vanilla blocks and items register themselves when their holder classes initialise (Minecraft's Bootstrap). */
    private static void bootstrapVanilla() {
        for (String holder : new String[] {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items"}) {
            try {
                Class.forName(holder, true, GameData.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Missing vanilla content class " + holder, e);
            }
        }
    }
}
