/*
 * One lazily created instance, guarded by a double-checked lock, owns a single-thread executor.
 * execute only enqueues the task and returns at once, and nothing here shuts the executor down.
 */
package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread, one after another in submission order.
 */
public class AsyncTaskRunner {
    public static volatile AsyncTaskRunner instance;
    /**
     * The worker is a daemon thread, so it does not keep the process alive. If a task throws, that
     * worker ends and the executor starts a new one for the next task.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AsyncTaskRunner");
        thread.setDaemon(true);
        return thread;
    });

    public static AsyncTaskRunner getInstance() {
        if (instance == null) {
            synchronized (AsyncTaskRunner.class) {
                if (instance == null) {
                    instance = new AsyncTaskRunner();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
