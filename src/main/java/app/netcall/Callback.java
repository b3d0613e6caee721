/*
 * Receives the outcome of an enqueued call: either a response or the throwable that ended it.
 */
package app.netcall;

import org.jetbrains.annotations.NotNull;

public interface Callback<T> {
    void onResponse(@NotNull Response<T> response);
    void onFailure(@NotNull Throwable throwable);
}
