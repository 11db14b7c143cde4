// Stand-in for Minecraft's BlockableEventLoop: a side's queue of work, run on its next tick.
package net.minecraft.util.thread;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public abstract class BlockableEventLoop implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    @Override
    public void execute(Runnable task) {
        // Always queues, even on the loop's own thread, where Minecraft runs the task at once.
        tasks.add(task);
    }

    /** Runs the queued work, as a tick does. */
    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
