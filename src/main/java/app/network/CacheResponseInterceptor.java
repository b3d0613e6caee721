/*
 * Passes each request on unchanged and returns the response with its body wrapped in a
 * ProgressResponseBody, so anything that reads the body afterwards reads it through that wrapper.
 */
package app.network;

import app.download.ProgressResponseBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 用ProgressResponseBody包装响应体
 */
public class CacheResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        response = response.newBuilder()
                .body(new ProgressResponseBody(response.body()))
                .build();
        return response;
    }
}
