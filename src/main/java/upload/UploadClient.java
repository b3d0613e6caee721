/*
 * Lazily created singleton that sends files as multipart POSTs through Retrofit with RxJava. The
 * constructor builds one OkHttpClient with a 30-second connect timeout and 300-second read and
 * write timeouts, and stores the resulting Retrofit in a static field. Each call creates UploadApi
 * from that field. The methods wrap files in ProgressRequestBody so the UploadObserver gets
 * progress as bytes are written. Most of them subscribe the observer themselves, but
 * createUploadObservable returns the Observable to the caller. The scheduled variants upload on
 * the IO scheduler and deliver results on the main thread.
 */
package upload;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class UploadClient {
    public static UploadClient instance;
    /**
     * Static, so constructing any UploadClient replaces it; getInstance constructs only one.
     */
    public static Retrofit retrofit;

    public UploadClient() {
        initRetrofit();
    }

    private void initRetrofit() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(6*50, TimeUnit.SECONDS)
                .readTimeout(6*50, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://www.uploads.example")
                .build();
    }

    private <T> T createService(Class<T> clz) {
        return retrofit.create(clz);
    }

    /**
     * 创建 Client
     */
    public static synchronized UploadClient getInstance() {
        if (instance == null) {
            instance = new UploadClient();
        }
        return instance;
    }

    /**
     * 单个文件上传
     */
    public void uploadSingle(String url,
                             File file,
                             Map<String, String> paramMaps,
                             UploadObserver<ResponseBody> observer) {
        ProgressRequestBody requestBody = new ProgressRequestBody(file, observer);
        Observable<ResponseBody> upload = createService(UploadApi.class)
                .upload(url, MultipartBuilder.buildMultipart(file, paramMaps, requestBody));
        // No schedulers are set, so the request and every observer callback run on the subscribing
        // thread, which therefore must not be the main thread.
        upload.subscribe(observer);
    }

    /**
     * 单个文件上传
     */
    public void uploadSingleScheduled(String url,
                             File file,
                             Map<String, String> paramMaps,
                             UploadObserver<ResponseBody> observer) {
        ProgressRequestBody requestBody = new ProgressRequestBody(file, observer);
        Observable<ResponseBody> upload = createService(UploadApi.class)
                .upload(url, MultipartBuilder.buildMultipart(file, paramMaps, requestBody));
        // The request runs on an IO thread and results, errors and completion arrive on the main
        // thread; progress reports come from the thread writing the body, not the main thread.
        upload
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 带token的文件上传
     */
    public void uploadWithTokenScheduled(String url,
                                         File file,
                                         String token,
                                         Map<String, String> paramMaps,
                                         UploadObserver<ResponseBody> observer) {
        ProgressRequestBody requestBody = new ProgressRequestBody(file, observer);
        Observable<ResponseBody> upload = createService(UploadApi.class)
                .uploadWithToken(url, token, MultipartBuilder.buildMultipart(file, paramMaps, requestBody));
        upload
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //多个文件一起上传
    public void uploadMultiple(String url,
                               List<File> fileList,
                               Map<String, String> paramMaps,
                               UploadObserver<ResponseBody> observer) {
        // All files go in one request, so onNext fires once, while progress restarts at 0 for each
        // file.
        Observable<ResponseBody> upload = createService(UploadApi.class)
                .upload(url, MultipartBuilder.buildMultipartList(fileList, paramMaps, observer));
        upload
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void uploadMultipleMerged(String url,
                                     List<File> fileList,
                                     Map<String, String> paramMaps,
                                     UploadObserver<ResponseBody> observer) {
        // One request per file; an empty list makes the merged stream complete at once without
        // sending anything.
        List<Observable<ResponseBody>> calls = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            ProgressRequestBody requestBody = new ProgressRequestBody(fileList.get(i), observer);
            Observable<ResponseBody> upload = createService(UploadApi.class)
                    .upload(url, MultipartBuilder.buildMultipart(fileList.get(i), paramMaps, requestBody));
            calls.add(upload);
        }

        // Each Retrofit Observable blocks while it uploads and all are subscribed on one IO
        // thread, so the files go one after another; onNext fires once per file, onComplete only
        // after all succeed, and the first error ends the stream.
        Observable.merge(calls)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        observer.onNext(responseBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
    }

    //返回上传的 Observable，由调用方订阅
    public Observable createUploadObservable(String url,
                                                       File file,
                                                       Map<String, String> paramMaps,
                                                       UploadObserver<ResponseBody> observer) {
        // Nothing is sent until the caller subscribes, and no schedulers are applied; the observer
        // given here gets progress only, unless the caller also subscribes it.
        ProgressRequestBody requestBody = new ProgressRequestBody(file, observer);
        return createService(UploadApi.class)
                .upload(url, MultipartBuilder.buildMultipart(file, paramMaps, requestBody));
    }

}
