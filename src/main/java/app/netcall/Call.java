/*
 * Abstracts one request that runs either asynchronously with a callback or synchronously; the
 * nested factory turns a Request2 into such a call.
 */
package app.netcall;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface Call<T> {
    void enqueue(@NotNull Callback<T> callback);

    @NotNull
    Response<T> execute() throws IOException;

    interface CallFactory {
        @NotNull
        Call<?> newCall(@NotNull Request2 request);
    }
}
