/*
 * Holds a call result: status code, message, typed body, source URL and headers. CacheCallFactory
 * marks bodies read from local storage with CODE_CACHE_HIT (304). The remaining constants are
 * named for success, network error and timeout.
 */
package app.netcall;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Response<T> {
    public static final int CODE_CACHE_HIT = 304;
    public static final int CODE_SUCCESS =  0;

    public static final int CODE_NETWORK_ERROR = 5000;

    public static final int CODE_TIMEOUT = 5003;

    @NotNull
    public static final Companion COMPANION = new Companion();

    /**
     * Starts at 0, the same value as CODE_SUCCESS, until setCode changes it.
     */
    public int code;

    public String message;
    public T body;
    public String url;
    public Map<String, String> headers;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public final T getBody() {
        return this.body;
    }

    public final void setBody(@Nullable T body) {
        this.body = body;
    }

    @Nullable
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final void setHeaders(@Nullable Map<String, String> headers) {
        this.headers = headers;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public static final class Companion {
        public Companion() {
        }

    }
}
