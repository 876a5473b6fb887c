// Stand-in of Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientLevel: the level as the client holds it (recipes from the connection; no server).
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ClientPacketListener connection;

    public ClientLevel(ClientPacketListener connection, ResourceKey<Level> dimension) {
        super(dimension, true);
        this.connection = connection;
    }

    @Override
    public RecipeManager m_7465_() { // getRecipeManager
        return this.connection.m_105141_();
    }

    @Override
    public MinecraftServer m_7654_() { // getServer
        return null;
    }
}
