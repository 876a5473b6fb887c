// Stand-in of Minecraft 1.20.1's net.minecraft.server.TickTask: a task told to the server, run when the server polls its tasks (the tick it was made in is not needed here).
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) { this.runnable = runnable; }

    @Override
    public void run() { runnable.run(); }
}
