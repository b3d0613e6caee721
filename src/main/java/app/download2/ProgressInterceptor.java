/*
 * OkHttp interceptor that passes each request on unchanged and replaces the response body with a
 * ProgressResponseBody, so every read of the body reports to the given ProgressUpdater.
 */
package app.download2;

import okhttp3.Interceptor;
import okhttp3.Response;

import io.reactivex.annotations.NonNull;

import java.io.IOException;

public class ProgressInterceptor implements Interceptor {

    public ProgressUpdater progressUpdater;
    
    public ProgressInterceptor(ProgressUpdater progressUpdater) {
        this.progressUpdater = progressUpdater;
    }
    
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body(), progressUpdater)).build();
    }
}
