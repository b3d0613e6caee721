/*
 * Rewrites cache headers according to connectivity. When online, responses get a one-minute
 * max-age. When offline, the request is forced to the cache and the response permits stale use for
 * up to three days.
 */
package app.network;

import android.content.Context;

import lanvavan.NetworkHelper;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 网络连接缓存拦截器
 */
public class CacheInterceptor implements Interceptor {

    public Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (NetworkHelper.isNetworkConnected(context)) {
            int maxAge =  60;
            // 有网络时 设置缓存超时时间 1分钟
            return chain.proceed(request).newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        } else {
            // Offline: the request is sent with FORCE_CACHE, and the response is marked as
            // usable from cache while stale.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            // 无网络时，设置超时为3天
            int maxStale = 60 * 60 * 24 * 3;
            // 60 * 60 * 24 * 3 = 259200 seconds. Under FORCE_CACHE, OkHttp answers from its cache
            // alone and returns a 504 response when nothing is stored.
            return chain.proceed(request).newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .build();
        }
    }
}
