// Stand-in of Minecraft 1.20.1's net.minecraft.util.thread.BlockableEventLoop: tasks told to the server (or client) thread, run in order when it polls them.
package net.minecraft.util.thread;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class BlockableEventLoop<R extends Runnable> {
    private final Queue<R> f_18682_ = new ArrayDeque<>(); // pendingRunnables

    public void m_6937_(R task) { f_18682_.add(task); } // tell

    public boolean m_7245_() { // pollTask
        R task = f_18682_.poll();
        if (task == null) return false;
        task.run();
        return true;
    }
}
