/*
 * Keeps the app-wide OkHttp client, its builder and the Retrofit instance in static fields and
 * hands out service proxies from them. init stores the config and builds a client through
 * NetworkBuilder. register then copies the builder's client, builder and Retrofit into those
 * statics, and create relies on that Retrofit afterwards. Per-key base URLs go through
 * RetrofitUrlManager, which wraps the client builder, so setDomain can redirect requests tagged
 * with a key without rebuilding the client.
 */
package app.network3;

import android.content.Context;
import android.text.TextUtils;

import app.network.LoggingInterceptor;
import app.network2.SslUtils;

import com.ihsanbal.logging.Level;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Http 封装
 */
public class NetworkManager {

    public static final String REQUEST_HEADER = "net-Request";
    public static final String RESPONSE_HEADER = "net-Response";

    public static Retrofit retrofit;

    public static OkHttpClient okHttpClient;
    public static OkHttpClient.Builder okHttpBuilder;
    public volatile static NetworkManager instance;

    public static NetworkConfig config;

    public NetworkManager() {
    }

    public static NetworkConfig getConfig() {
        return config;
    }

    /**
     * Static bridge that NetworkBuilder.register uses to reach the private initBuilders.
     */
    public static void applyBuilder(NetworkManager manager, NetworkBuilder builder) {
        manager.initBuilders(builder);
    }

    /**
     * Every part is checked before any static field is assigned. A builder that skipped initClient
     * or baseUrl2 therefore throws and leaves the previous client in place.
     */
    private void initBuilders(NetworkBuilder builder) {
        requireNonNull(builder);
        requireNonNull(NetworkBuilder.getOkHttpBuilder(builder));
        requireNonNull(NetworkBuilder.getOkHttpClient(builder));
        requireNonNull(NetworkBuilder.getRetrofit(builder));
        okHttpBuilder = NetworkBuilder.getOkHttpBuilder(builder);
        okHttpClient = NetworkBuilder.getOkHttpClient(builder);
        retrofit = NetworkBuilder.getRetrofit(builder);
    }

    @NonNull
    public static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                instance = new NetworkManager();
            }
        }
        return instance;
    }

    /**
     * Throws NullPointerException until init has run, because retrofit is still null.
     */
    public static <T> T create(Class<T> clazz) {
        requireNonNull(clazz);
        requireNonNull(retrofit);
        return retrofit.create(clazz);
    }

    /**
     * Returns false before init, when no config exists.
     */
    public boolean isDebug3() {
        if (config != null) {
            return config.isDebug();
        }
        return false;
    }

    public static boolean hasDomain(String domainKey) {
        return RetrofitUrlManager.getInstance().haveDomain(domainKey);
    }

    public static void init(Context context, NetworkConfig networkConfig) {
        // The config is stored first so that initClient can read its debug flag. initClient must
        // also precede baseUrl2, since baseUrl2 attaches okHttpClient as it stands at that moment.
        // Passing a context here enables the disk cache.
        config = networkConfig;
        new NetworkBuilder(context)
                .initClient()
                .baseUrl2("https://www.school-portal.example")
                .register();
    }

    public static void setDomain(String key, String domain) {
        // Empty values and values not starting with "http" are ignored silently, leaving any
        // earlier mapping for the key in place.
        if (!TextUtils.isEmpty(domain) && domain.startsWith("http")) {
            RetrofitUrlManager.getInstance().putDomain(key, domain);
        }
    }

    public static class NetworkBuilder {

        public Context context;

        public Cache cache;

        public Retrofit retrofit;
        public OkHttpClient okHttpClient;
        /**
         * Assigned last in initClient, after okHttpClient, so a non-null value seen by the
         * unlocked outer check means the client is fully built.
         */
        public volatile OkHttpClient.Builder okHttpBuilder;

        public static OkHttpClient.Builder getOkHttpBuilder(NetworkBuilder builder) {
            return builder.okHttpBuilder;
        }

        public static OkHttpClient getOkHttpClient(NetworkBuilder builder) {
            return builder.okHttpClient;
        }

        public static Retrofit getRetrofit(NetworkBuilder builder) {
            return builder.retrofit;
        }

        public NetworkBuilder(Context context) {
            this.context = context;
        }

        public void register() {
            applyBuilder(getInstance(), this);
        }

        public NetworkBuilder baseUrl2(String baseUrl) {
            requireNonNull(baseUrl);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());
            // initClient must run first, because Retrofit.Builder.client throws when given a null
            // client.
            retrofit = retrofitBuilder.baseUrl(baseUrl).client(okHttpClient).build();

            return this;
        }

        public Retrofit build2() {
            requireNonNull(retrofit);
            return retrofit;
        }

        public NetworkBuilder initClient() {
            // Double-checked on the volatile builder so each NetworkBuilder builds its client
            // once. The lock is class-wide, so different builders serialize their first build.
            if (okHttpBuilder == null) {
                synchronized (NetworkBuilder.class) {
                    if (okHttpBuilder == null) {
                        //add interceptor
                        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                        // Wrapping with RetrofitUrlManager before the other interceptors are added
                        // puts its URL rewriting ahead of them.
                        clientBuilder = RetrofitUrlManager.getInstance().with(clientBuilder);

                        boolean isDebug = false;
                        if (config != null) {
                            isDebug = config.isDebug();
                        }
                        if (context != null) {
                            try {
                                // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB disk cache in the
                                // app cache directory; without a context no cache is set.
                                cache = new Cache(new File(context.getCacheDir(), "VHttpCache"), 10485760L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            clientBuilder.cache(cache);
                        }
                        SslUtils.SslParams sslParams = SslUtils.createDefaultSslParams();
                        // The application-level logger follows the config's debug flag, the
                        // network-level logger is built with loggable false, and connect, read and
                        // write timeouts are each 30 seconds.
                        okHttpClient = clientBuilder
                                .addInterceptor(new LoggingInterceptor(isDebug))
                                .sslSocketFactory(sslParams.socketFactory, sslParams.trustManager)
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .addNetworkInterceptor(new com.ihsanbal.logging.LoggingInterceptor.Builder()
                                        .loggable(false)
                                        .setLevel(Level.BASIC)
                                        .log(4)
                                        .request(REQUEST_HEADER)
                                        .response(RESPONSE_HEADER)
                                        .build())
                                .build();
                        okHttpBuilder = clientBuilder;
                    }
                }
            }

            return this;
        }
    }
}
