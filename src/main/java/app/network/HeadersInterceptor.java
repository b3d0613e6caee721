/*
 * Copies every entry of a header map supplied by the caller onto each outgoing request before
 * passing the request on.
 */
package app.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * 给请求增加请求头信息
 */
public class HeadersInterceptor implements Interceptor {

    public Map<String, String> headers;

    public HeadersInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // A null or empty map leaves the request unchanged. Because addHeader appends, a key
        // already on the request ends up carrying both values.
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                requestBuilder.addHeader(key, headers.get(key)).build();
            }
        }
        return chain.proceed(requestBuilder.build());
    }
}
