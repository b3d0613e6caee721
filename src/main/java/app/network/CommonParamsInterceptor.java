/*
 * Adds the same headers to every outgoing request: an os marker, the value of appInfo.getAppId(),
 * and the current time.
 */
package app.network;

import app.network3.NetworkConfig;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 给请求附加公共参数
 */
public class CommonParamsInterceptor implements Interceptor {

    public NetworkConfig appInfo;

    public CommonParamsInterceptor(NetworkConfig appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The epoch time in milliseconds as a decimal string, such as 1700000000000, sent as the
        // Date header. addHeader appends, so any existing Date value stays as well.
        String md5TimeId = System.currentTimeMillis() + "";
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.addHeader("os", "android");
        requestBuilder.addHeader("appVersion", appInfo.getAppId());
        requestBuilder.addHeader("Date", md5TimeId);
        return chain.proceed(requestBuilder.build());
    }
}
