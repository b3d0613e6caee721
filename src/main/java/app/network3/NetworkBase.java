/*
 * Base class for network clients that share a static config, shared interceptors and a common way
 * to subscribe to RxJava calls. Each instance builds its own Retrofit against the fixed portal
 * base URL using NetworkManager's builder. Because no context is passed, that client has no disk
 * cache. Both subscribe helpers run the call on the IO scheduler, deliver on the Android main
 * thread, and pass items through DefaultTransformer. The transformer maps each item and replaces
 * an error with the source returned by ErrorToResultMapper.
 */
package app.network3;

import rx.error.ErrorToResultMapper;
import rx.error.IdentityMapper;
import app.network.CommonParamsInterceptor;
import app.network.LoggingInterceptor;
import observer.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public abstract class NetworkBase {
    public static DefaultTransformer transformer = new DefaultTransformer();
    public static NetworkConfig config;
    public static LoggingInterceptor logInterceptor;

    public static CommonParamsInterceptor configInterceptor;
    public Retrofit retrofit;

    public NetworkBase() {
        retrofit = new NetworkManager.NetworkBuilder(null)
                .initClient()
                .baseUrl2("https://www.school-portal.example")
                .build2();
    }

    /**
     * Stores the config and builds both static interceptors from it; the logging interceptor is
     * created with false.
     */
    public static void init(NetworkConfig config) {
        NetworkBase.config = config;
        configInterceptor = new CommonParamsInterceptor(config);
        logInterceptor = new LoggingInterceptor(false);
    }

    public void subscribeWithCallback(Observable call, ResponseObserver observer) {
        // subscribeOn and unsubscribeOn keep both the work and its disposal off the main thread.
        // Because compose comes after observeOn, the mapping and error recovery run on the main
        // thread.
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(observer);
    }

    public void subscribeWithObserver(Observable call, Observer observer) {
        call.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(observer);
    }

    public static class DefaultTransformer<T> implements ObservableTransformer {

        public DefaultTransformer() {
        }

        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.map(new IdentityMapper())
                    .onErrorResumeNext(new ErrorToResultMapper());
        }
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
