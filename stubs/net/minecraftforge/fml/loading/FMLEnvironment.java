// Stand-in of Forge 47's net.minecraftforge.fml.loading.FMLEnvironment: the current Dist (CLIENT: the client and its integrated server run in this one process).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
