/*
 * Provides a separate Retrofit for streaming downloads, with its own OkHttp client that carries a
 * CacheResponseInterceptor and a 20-second connect timeout. fetchStream requests the given
 * absolute URL with @Streaming so the body is not buffered in memory. It writes the body through
 * the callback's downloadToFile on an IO thread, then hands the remaining events to a
 * CallbackSubscriber on the main thread.
 */
package app.network3;

import app.download.CallbackSubscriber;
import app.download.DownloadCallback;
import app.network.CacheResponseInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class RetrofitClient {
    public static RetrofitClient instance;
    public static Retrofit retrofit;

    public RetrofitClient() {
        initRetrofit();
    }

    private void initRetrofit() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new CacheResponseInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        // No converter factory is added, so only Retrofit's built-in converters apply, which
        // handle ResponseBody.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://www.school-portal.example")
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public void fetchStream(String streamURL, final DownloadCallback fileCallback) {
        Observable<ResponseBody> call = retrofit.create(DownloadApi.class).downloadStream(streamURL);
        call
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        fileCallback.downloadToFile(responseBody);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackSubscriber(fileCallback));
    }

    public interface DownloadApi {
        @GET
        @Streaming
        Observable<ResponseBody> downloadStream(@Url String streamUrl);
    }
}
