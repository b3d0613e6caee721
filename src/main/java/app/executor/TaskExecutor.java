/*
 * Keeps one process-wide cached pool. A task runs at once on an idle thread, or on a new one when
 * none is free, so tasks never wait in a queue.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs background tasks (cache reads and writes) on a shared pool of daemon threads.
 */
public final class TaskExecutor {
    /**
     * The only instance, since the constructor is private.
     */
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    private final AtomicInteger count = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Threads are named in creation order: task-executor-1, task-executor-2, and so on.
            Thread thread = new Thread(r, "task-executor-" + count.incrementAndGet());
            // Daemon threads do not keep the JVM alive while they wait or work.
            thread.setDaemon(true);
            return thread;
        }
    });

    private TaskExecutor() {
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
