/*
 * Wraps calls from an underlying factory so that each request runs a list of interceptors and can
 * be answered from a local store keyed by the request's full URL. On an asynchronous first attempt
 * (retry count 0), a background task reads the store. It posts a non-null body to the main thread
 * unless the network reply has already arrived, and the network call proceeds either way.
 * Interceptors run once before sending, with no response, and again after the network reply.
 * Bodies are written back on the executor when the retry count is 0 or 2.
 */
package app.netcall;

import com.valrivel.lib_component.cache.VcmStorage;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.ThreadUtils;
import app.executor.TaskExecutor;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheCallFactory {

    @NotNull
    public final Call.CallFactory callFactory;

    @NotNull
    public final List<Interceptor> interceptors;

    /**
     * The interceptor list is kept by reference, so interceptors that Retrofit2.addInterceptor
     * adds later to the same list still take part.
     */
    public CacheCallFactory(@NotNull Call.CallFactory callFactory, @NotNull List<Interceptor> interceptors) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");
        this.callFactory = callFactory;
        this.interceptors = interceptors;
    }

    @NotNull
    public final Call.CallFactory getCallFactory() {
        return callFactory;
    }

    @NotNull
    public final List<Interceptor> getInterceptors() {
        return interceptors;
    }

    @NotNull
    public final Call<?> newCall(@NotNull Request2 request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Each call gets a fresh delegate and wrapper, so per-call state such as the
        // network-responded flag is never shared between calls.
        final Call<?> delegate = callFactory.newCall(request);
        return new CacheCall<>(delegate, request);
    }

    public final class CacheCall<T> implements Call<T> {

        @NotNull
        public final Call<T> delegate;

        @NotNull
        public final Request2 request;

        public CacheCall(@NotNull Call<T> delegate, @NotNull Request2 request) {
            Intrinsics.checkNotNullParameter(delegate, "delegate");
            Intrinsics.checkNotNullParameter(request, "request");
            this.delegate = delegate;
            this.request = request;
        }

        /**
         * A new chain starts at index 0 on each run, so the pre-send pass and the post-response
         * pass each walk the list from the start.
         */
        private final void runInterceptorChain(Request2 request, Response<T> response) {
            new InterceptorChain(request, response).proceed();
        }

        @Override
        public void enqueue(@NotNull Callback<T> callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Interceptors see the request before any cache read or send, and with a null response
            // their chain reports isNetworkRequired as true.
            runInterceptorChain(request, null);

            // Shared by the cache task and the network callback so that a cached result is dropped
            // once the network has answered.
            final AtomicBoolean networkResponded = new AtomicBoolean(false);
            if (request.getRetryCount() == 0) {
                TaskExecutor.INSTANCE.execute(() -> {
                    final Response<T> cacheResponse = readCache();
                    // A cache miss yields a response with a null body, which is ignored here.
                    if (cacheResponse.getBody() != null) {
                        ThreadUtils.INSTANCE.runAtFrontOfMainQueue(() -> {
                            // The flag is checked when the posted task runs, not when the read
                            // finished. If the cache body is delivered first, the callback later
                            // also gets the network response, so it can see two onResponse calls.
                            if (!networkResponded.get()) {
                                callback.onResponse(cacheResponse);
                            }
                        });
                    }
                });
            }


            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(@NotNull Response<T> response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Set first so that a cache delivery still waiting on the main thread is
                    // suppressed.
                    networkResponded.set(true);
                    runInterceptorChain(request, response);
                    writeCacheIfNeeded(response);
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                }

                @Override
                public void onFailure(@NotNull Throwable throwable) {
                    Intrinsics.checkNotNullParameter(throwable, "throwable");
                    if (callback != null) {
                        // The flag is not set on failure, so a cache read still in progress may
                        // deliver its body after onFailure.
                        callback.onFailure(throwable);
                    }
                }
            });
        }

        @NotNull
        @Override
        public Response<T> execute() throws IOException {
            // On the synchronous path, a first attempt with a cached body returns at once without
            // contacting the network, and the post-response interceptor pass never runs.
            runInterceptorChain(request, null);

            if (request.getRetryCount() == 0) {
                final Response<T> cacheResponse = readCache();
                if (cacheResponse.getBody() != null) {
                    return cacheResponse;
                }
            }

            final Response<T> response = delegate.execute();
            // Here the cache write is scheduled before the post-response interceptors run, which
            // is the reverse of the order in enqueue.
            writeCacheIfNeeded(response);
            runInterceptorChain(request, response);
            return response;
        }

        /**
         * The stored object is cast unchecked to T, so a body of the wrong type only fails where
         * it is used. The code CODE_CACHE_HIT (304) lets callers tell these results from network
         * ones.
         */
        private final <T> Response<T> readCache() {
            final String url = request.getFullUrl();
            final Object cache = VcmStorage.INSTANCE.getCache(url);
            final Response<T> response = new Response<>();
            response.setBody((T) cache);
            response.setCode(Response.CODE_CACHE_HIT);
            response.setMessage("缓存获取成功");
            return response;
        }

        private final <T> void writeCacheIfNeeded(Response<T> response) {
            // Only retry counts 0 and 2 write to the cache. With Request2's default of 1 the cache
            // is neither read nor written, and with 2 it is written but never read.
            if (request.getRetryCount() == 0 || request.getRetryCount() == 2) {
                if (response.getBody() != null) {
                    TaskExecutor.INSTANCE.execute(() -> {
                        VcmStorage.INSTANCE.saveCache(request.getFullUrl(), response.getBody());
                    });
                }
            }
        }

        @NotNull
        public final Call<T> getDelegate() {
            return delegate;
        }

        @NotNull
        public final Request2 getRequest() {
            return request;
        }

        /**
         * Tracks the position in the shared interceptor list, and its response is null during the
         * pre-send pass.
         */
        public final class InterceptorChain implements Interceptor.Chain {
            public int index;

            @NotNull
            public final Request2 request;

            @Nullable
            public final Response<T> response;

            public InterceptorChain(@NotNull Request2 request, @Nullable Response<T> response) {
                Intrinsics.checkNotNullParameter(request, "request");
                this.request = request;
                this.response = response;
            }

            @NotNull
            @Override
            public Request2 request() {
                return request;
            }

            @Override
            public boolean isNetworkRequired() {
                return response == null;
            }

            @Nullable
            @Override
            public Response<?> getCachedResponse() {
                return response;
            }

            // Runs the interceptors in order until one of them stops the chain
            public final void proceed() {
                // An interceptor returning true stops the chain. An empty list runs nothing.
                if (index >= interceptors.size()) {
                    return;
                }
                // Example with three interceptors where the second returns true: index 0 runs and
                // advances to 1, index 1 runs and advances to 2, then the chain stops and the
                // third never runs.
                final boolean interrupt = interceptors.get(index).intercept(this);
                index++;
                if (!interrupt && index < interceptors.size()) {
                    proceed();
                }
            }

            public final int getIndex() {
                return index;
            }

            @NotNull
            public final Request2 getRequest() {
                return request;
            }

            @Nullable
            public final Response<T> getResponse() {
                return response;
            }

            public final void setIndex(int index) {
                this.index = index;
            }
        }
    }


}
