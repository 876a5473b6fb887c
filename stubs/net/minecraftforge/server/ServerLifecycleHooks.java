// Stand-in of Forge 47's net.minecraftforge.server.ServerLifecycleHooks: the running server (set when it starts, cleared when it stops).
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;

    private ServerLifecycleHooks() {}

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Forge calls this as the server starts (before ServerAboutToStartEvent). */
    public static void handleServerAboutToStart(MinecraftServer server) { currentServer = server; }

    /** Forge calls this once the server has stopped. */
    public static void handleServerStopped(MinecraftServer server) {
        if (currentServer == server) currentServer = null;
    }
}
