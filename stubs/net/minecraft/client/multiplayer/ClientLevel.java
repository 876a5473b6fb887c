// Stand-in of Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientLevel: the level as the client holds it (its players are the client-side ones, recipes from the connection; no server).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ClientPacketListener connection;

    public ClientLevel(ClientPacketListener connection, ResourceKey<Level> dimension) {
        super(dimension, true);
        this.connection = connection;
    }

    @Override
    public RecipeManager m_7465_() { // getRecipeManager: the connection's
        return this.connection.m_105141_();
    }

    @Override
    public List<AbstractClientPlayer> m_6907_() { // players
        List<AbstractClientPlayer> players = new ArrayList<>();
        for (Entity e : this.m_8583_()) {
            if (e instanceof AbstractClientPlayer p) players.add(p);
        }
        return players;
    }

    @Override
    public MinecraftServer m_7654_() { // getServer: a client level has none
        return null;
    }
}
