/*
 * Schedules work on the main thread through one shared Handler bound to the main Looper, or on a
 * new background thread. runAtFrontOfMainQueue places its runnable ahead of any pending messages,
 * while the post methods add theirs at the end of the queue.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.jetbrains.annotations.NotNull;

public final class ThreadUtils {
    @NotNull
    public static final ThreadUtils INSTANCE = new ThreadUtils();
    @NotNull
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void runOnMainThread(@NotNull Runnable runnable) {
        mainHandler.post(runnable);
    }

    public final void runOnMainThreadDelayed(long delayMs, @NotNull Runnable runnable) {
        mainHandler.postDelayed(runnable, delayMs);
    }

    public final void runInBackground(@NotNull Runnable task) {
        // Each call starts a new, unpooled thread.
        new Thread(task).start();
    }

    public final void runAtFrontOfMainQueue(@NotNull Runnable runnable) {
        Message m = Message.obtain(mainHandler, runnable);
        mainHandler.sendMessageAtFrontOfQueue(m);
    }
}
