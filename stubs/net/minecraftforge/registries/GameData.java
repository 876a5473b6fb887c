// Stand-in of Forge 47's net.minecraftforge.registries.GameData: fires RegisterEvent for every registry (blocks, then items, then the others) after vanilla content is in.
package net.minecraftforge.registries;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.fml.ModLoader;

public class GameData {
    public static void postRegisterEvents() {
        try {
            Class.forName("net.minecraft.sounds.SoundEvents");
            Class.forName("net.minecraft.world.level.block.Blocks");
            Class.forName("net.minecraft.world.item.Items");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Set<Registry<?>> order = new LinkedHashSet<>();
        order.add(BuiltInRegistries.f_256975_); // block
        order.add(BuiltInRegistries.f_257033_); // item
        for (Registry<?> r : BuiltInRegistries.f_257047_) order.add(r);
        for (Registry<?> r : order) ModLoader.get().postEvent(new RegisterEvent(r));
    }
}
