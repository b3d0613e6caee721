/*
 * Lets code inspect a request, and its response once one exists, through a chain; intercept
 * returning true stops the interceptors after it.
 */
package app.netcall;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Interceptor {

    interface Chain {
        @NotNull
        Request2 request();

        boolean isNetworkRequired();

        @Nullable
        Response<?> getCachedResponse();

        final class ChainDefaults {
            /**
             * Returns false, whereas CacheCallFactory's chain returns true before a response
             * exists.
             */
            public static boolean isNetworkRequired(@NotNull Chain chain) {
                Intrinsics.checkNotNullParameter(chain, "this");
                return false;
            }
        }

    }

    boolean intercept(@NotNull Chain chain);
}
