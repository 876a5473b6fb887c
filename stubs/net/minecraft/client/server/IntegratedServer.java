// Stand-in of Minecraft 1.20.1's net.minecraft.client.server.IntegratedServer: the server running inside the client (the launcher's in-process server).
package net.minecraft.client.server;

import java.io.File;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(File worldFolder) {
        super(worldFolder);
    }
}
