/*
 * Base for template sources. It resolves keys and the alias from the path, reads data from
 * VcmStorage or an asset default, requests it remotely through TemplateApi, and hands results to
 * an Observer according to a load mode. Subclasses supply parsing, keys, validation and the
 * request. observeData and observeWithOwner send modes 1 and 2 through fetchRemote and modes 0 and
 * 3 through deliver, which parses existing data or falls back to loadLocal and, in mode 0, also
 * fetches remotely. Values passed through the notify helpers are kept in cachedData, fetchRemote
 * and saveToStorage write to VcmStorage, and remote results arrive on the main thread.
 */
package app.template;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import common.UrlParams;
import app.core.AssetReader;
import app.core.TemplateLogger;
import app.network3.NetworkManager;
import observer.ResponseObserver;
import util.SpUtils;
import app.template2.TemplateApi;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.bean.TemplateAllPageIndexBean;
import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.cache.VcmStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * =========================================
 * 模板数据源基类（Template Data Source）
 * =========================================
 *
 * <p>职责
 * <ol>
 *   <li>统一模板的 加载、解析、校验、缓存 流程分发；</li>
 *   <li>结合 VcmStorage 与 LiveData 使用本地缓存，缺失时读取默认数据或远程拉取；</li>
 *   <li>远程模板的访问通过 {@link TemplateApi} 完成。</li>
 * </ol>
 *
 * @param <T> 业务数据模型
 */
public abstract class TemplateSource<T> {

    /** 模板路径/标识（可能包含查询参数，如 ?alias=xxx） */
    private String path;

    /** 当前模板请求的站点域名 */
    private final String domain;

    /** 加载完成标记 */
    private boolean loaded;

    /** 解析来自不同来源（字符串/对象）的数据为业务模型 T；解析失败返回 null */
    @Nullable
    public abstract T parse(@NotNull Object origin);

    /**
     * 默认数据的 Key（亦用作 LiveBus 发布的 Key）：
     * 以 .json 结尾时从 Asset 读取，否则从 VcmStorage 读取
     */
    @NotNull
    public abstract String getDefaultKey();

    /** VcmStorage 中缓存存储使用的 Key */
    @NonNull
    public abstract String getStorageKey();

    /** 对远程读到的数据做校验，校验失败时按无数据处理 */
    public abstract boolean isValid(@NotNull T remoteData);

    /** 缓存前缀（如 home/channel） */
    @NotNull
    public String getCachePrefix2() {
        // The prefix is empty by default. HomeTemplate builds its keys from it, while
        // ChannelTemplate only overrides it.
        return "";
    }

    /** 缓存前缀（子类覆盖时用的名字） */
    @NotNull
    public String getCachePrefix() {
        // Returns whatever getCachePrefix2 yields, so overriding getCachePrefix2 changes both
        // methods.
        return getCachePrefix2();
    }

    /** 子类指定的底层远程请求 */
    @NotNull
    public abstract Observable<T> requestTemplate(@NotNull String path);

    /* ============================ 运行期配置与状态 ============================ */

    /** 模板请求加载模式（决策是否读本地缓存、结果是否落盘） */
    private final int loadMode;

    /** 进程内的一份缓存 */
    private T cachedData;

    public final int getMode() {
        // This is the constructor's mode. observeData and observeWithOwner take their own mode
        // argument, and among the shown methods only cacheIfNeeded reads this field.
        return loadMode;
    }

    private TemplateApi templateApi;

    /* ============================ 构造与初始化 ============================ */

    public TemplateSource(@NotNull String path, @NotNull String domain, int loadMode) {
        this.path = path;
        this.domain = domain;
        this.loadMode = loadMode;

        // 创建 API 客户端（按站点 domain 绑定）
        NetworkManager.setDomain("portal_url", domain);
        // Before the client is created, the domain is registered with NetworkManager under
        // "portal_url"; each new source repeats this with its own domain.
        this.templateApi = NetworkManager.create(TemplateApi.class);
    }

    /* ============================ 对外数据访问 API ============================ */
    /** 是否已加载 */
    public final boolean isLoaded() {
        return loaded;
    }

    /** 将数据发布到以 {@link #getDefaultKey()} 为 Key 的 LiveBus */
    public final void publish(T data) {
        // Subscribers must listen on the default key, for example "home_default" for the home
        // source.
        LiveBus.get(getDefaultKey()).post(data);
    }

    /** 获取数据：优先读 Storage 缓存，未命中再读默认数据 */
    @Nullable
    public final T getData() {
        // Storage is read first, and a hit is returned as stored without passing through parse;
        // only the default fallback is parsed.
        final String defaultKey = getDefaultKey();
        final String storageKey = getStorageKey();

        // 先读 Storage
        if (!TextUtils.isEmpty(storageKey)) {
            final T cached = getStorageCache(storageKey);
            if (cached != null) {
                return cached;
            }
        }

        // 默认数据兜底
        if (!TextUtils.isEmpty(defaultKey)) {
            return loadLocal();
        }

        // Reached only when both keys are empty; the class name is logged and null returned.
        String msg = String.format(
                "%s getData is null.",
                getClass().toString()
        );
        TemplateLogger.queueTemplate(msg);
        return null;
    }

    /**
     * 获取进程内的一份缓存
     *
     * @return 进程内的一份缓存
     */
    @Nullable
    public final T getCached() {
        return cachedData;
    }

    public boolean saveIfValid(T version) {
        // Null is rejected without touching storage. Any non-null value is written under the
        // storage key without an isValid check.
        if (version != null) {
            saveToStorage(version);
            return true;
        } else {
            return false;
        }
    }

    /** 保存数据，同 {@link #saveIfValid} */
    public boolean save(T data) {
        return saveIfValid(data);
    }

    /**
     * 加载模式为 0 或 2 时，将非空数据写入 Storage
     */
    public final void cacheIfNeeded(T version) {
        // Uses the constructor's mode, not a per-call mode: modes 0 and 2 persist, while 1 and 3
        // do nothing.
        if (loadMode == 0 || loadMode == 2) {

            if (version != null) saveToStorage(version);

        }
    }

    public final void saveToStorage(T version) {
        // Overwrites any existing entry under the storage key.
        VcmStorage.INSTANCE.saveCache(getStorageKey(), version);
    }

    public final void setCachedData(@Nullable T cachedData) {
        this.cachedData = cachedData;
    }

    public final void setPath(@NotNull String path) {
        this.path = path;
    }

    public final void setTemplateApi(@NotNull TemplateApi templateApi) {
        this.templateApi = templateApi;
    }

    /**
     * 解析别名：path 带查询参数时取 alias 参数，否则去掉 .json
     */
    @NotNull
    public String resolveAlias() {
        String alias;
        // "page.json?alias=news" gives "news", "page.json?id=3" gives "", and "news.json" gives
        // "news". Without a query, every ".json" occurrence is removed.
        if (path.contains("?")) {
            String aliasContent = (String) UrlParams.parseParams(this.path).get("alias");
            alias = aliasContent == null ? "" : aliasContent;
        } else {
            alias = path.replace(".json",
                    "");
        }
        return alias;
    }

    @NonNull
    public final String getAlias() {
        return resolveAlias();
    }

    @NotNull
    public final TemplateApi getApi() {
        return templateApi;
    }

    @NotNull
    public final String getPath() {
        return path;
    }

    /* ============================ 加载 ============================ */

    /**
     * 按加载模式获取数据并回调给观察者
     *
     * @param observer 接收数据的观察者
     * @param loadMode 0：读本地缓存（未命中读默认数据），缓存未命中时再远程请求并存储；
     *                 1：仅远程请求；
     *                 2：远程请求并存储；
     *                 3：仅读本地缓存（未命中读默认数据）；
     *                 其他值不做处理
     */
    public final void observeData(@NotNull final Observer<T> observer, final int loadMode) {
        // Values other than 0 to 3 do nothing, and the observer is never called.
        switch (loadMode) {
            case 1:
            case 2:
                // 远程请求
                fetchRemote(data -> notifyAndStoreIfNotNull(observer, this, data), loadMode);
                break;

            case 0:
            case 3:
                // 先本地缓存（命中直接用；未命中再兜底默认数据）
                final T storeCache = getStorageCache(getStorageKey());
                deliver(storeCache, data -> notifyAndStore(observer, this, data), loadMode);
                break;
        }
    }

    /* ------------------------------ 内部工具方法 ------------------------------ */

    /**
     * 将数据写入观察者，并写入进程内缓存。
     */
    public static void notifyAndStore(@NonNull Observer observer,
                                      @NonNull TemplateSource template,
                                      @Nullable Object data) {
        // Called for every value including null, so cachedData is overwritten with null too.
        observer.onChanged(data);
        template.storeCached(data);
    }

    /**
     * 数据非空时写入观察者并写入进程内缓存；为空时通知 null。
     */
    public static void notifyAndStoreIfNotNull(@NonNull Observer observer,
                                               @NonNull TemplateSource template,
                                               @Nullable Object data) {

        if (data != null) {
            observer.onChanged(data);
            template.storeCached(data);
            return;
        }

        observer.onChanged(null);
    }

    /** 数据非空时才通知观察者 */
    public static void notifyIfNotNull(@NonNull Observer observer, @Nullable Object data) {
        if (data != null) {
            observer.onChanged(data);
        }
    }

    /**
     * 传入数据非空时解析后回调；为空时回调默认数据，加载模式为 0 时再发起远程请求。
     *
     * @param rawData  原始数据；可能为 T、String、或其他可被 parse 的对象
     * @param consumer 接收数据的回调
     * @param loadMode 加载模式
     */
    private void deliver(T rawData, Observer<T> consumer, int loadMode) {
        // 优先消费传入数据
        if (rawData != null) {
            // The raw value always goes through parse, which may yield null, and that null is
            // delivered as it is.
            consumer.onChanged(parse(rawData));
            return;
        }

        // 传入为空：回调默认数据
        T local = loadLocal();
        consumer.onChanged(local);

        // 加载模式为 0 时再进行远程请求
        if (loadMode == 0) {
            // Only non-null remote results reach the consumer, so a failed request leaves the
            // earlier default value as the last callback.
            fetchRemote(t -> notifyIfNotNull(consumer, t), loadMode);
        }
    }

    /**
     * 发起远程请求；数据有效时按加载模式存储后回调，否则回调 null。
     */
    private void fetchRemote(Observer<T> observer, int loadMode) {
        // Always requests this source's own path, subscribing on the IO scheduler and delivering
        // on the main thread.
        requestTemplate(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<T>() {
                    @Override
                    public void onSuccess(@Nullable T data) {
                        // Invalid data is handled like no data: nothing is saved and the observer
                        // gets null.
                        if (data == null || !isValid(data)) {
                            observer.onChanged(null);
                            return;
                        }

                        // 加载模式为 0 或 2 时持久化到 Storage
                        if (loadMode == 0 || loadMode == 2) {
                            // Storage is written before the observer is called, so the observer
                            // can already find the value in storage.
                            saveToStorage(data);
                        }
                        observer.onChanged(data);
                    }

                    @Override
                    public void onError(@Nullable ResponseThrowable t) {
                        // The throwable is logged as text, "null" when absent, before the null
                        // callback.
                        TemplateLogger.updateTemplate(String.valueOf(t));
                        observer.onChanged(null);
                    }
                });
    }

    /**
     * 写入进程内缓存。
     *
     * @param data 模板数据
     */
    private void storeCached(T data) {
        cachedData = data;
    }

    /** 读取默认数据：Key 以 .json 结尾时读 Asset 文件，否则读 Storage 缓存；解析后返回，没有则返回 null */
    @Nullable
    private T loadLocal() {
        final String defaultKey = getDefaultKey();
        if (TextUtils.isEmpty(defaultKey)) {
            return null;
        }

        // A default key "home.json" reads that asset file, while "home_default" reads VcmStorage.
        if (defaultKey.endsWith(".json")) {
            final String defaultKey2 = getDefaultKey();
            return parse(readAsset(defaultKey2));
        } else {
            // A missing storage entry gives null without calling parse.
            final Object cached = getStorageCache(defaultKey);
            if (cached != null) {
                return parse(cached);
            }
        }

        return null;
    }

    /** 从 Asset 读取文件文本（已 trim） */
    private String readAsset(@NotNull String fileName) {
        Application context = Utils.getApp();
        // Surrounding whitespace is trimmed before the text is parsed.
        return AssetReader.readAssetText(fileName, context).trim();
    }

    /** 从 Asset 的 main.json 中查找 jsonPath 与当前 path 相同的页面信息；找不到或解析失败返回 null */
    @Nullable
    public final TemplatePageDataBean findTemplateBean() {
        // main.json is read from assets on every call, and no result is kept.
        String mainJson = readAsset("main.json");
        TemplatePageDataBean found = null;
        if (mainJson != null) {
            try {
                ArrayList<TemplatePageDataBean> pageList =
                        GsonUtils.fromJson(mainJson, TemplateAllPageIndexBean.class);
                if (pageList != null) {
                    for (TemplatePageDataBean item : pageList) {
                        // Compares against the full path, query included, so "page.json?alias=x"
                        // matches only an entry with exactly that jsonPath.
                        if (Objects.equals(item.getJsonPath(), path)) {
                            found = item;
                            break;
                        }
                    }
                    return found;
                }
            } catch (Exception e) {
                // A malformed main.json is printed and gives null, the same as no match.
                e.printStackTrace();
            }
        }
        return null;
    }

    /* ============================ 缓存 ============================ */

    /** 获取指定 Key 的缓存数据 */
    @Nullable
    public final <T> T getStorageCache(@NotNull String aliasKey) {
        // The method's own type parameter shadows the class's T, so the stored value is returned
        // as whatever type the caller assigns it to. The cast is checked only at the caller.
        return VcmStorage.INSTANCE.getCache(aliasKey);
    }

    /**
     * 缓存 Key，默认为 {@link #getStorageKey()}
     *
     * @return key
     */
    @NotNull
    public String getCacheKey() {
        return getStorageKey();
    }

    /** 获取缓存LiveData */
    @Nullable
    public final <T> LiveData<T> getCacheLiveData() {
        // When VcmStorage returns no LiveData, observeWithOwner registers nothing.
        return VcmStorage.INSTANCE.getCacheLiveData(getStorageKey());
    }

    /**
     * 按加载模式获取数据并回调给观察者
     *
     * @param owner    一般为Activity或者Fragment
     * @param observer 接收数据的观察者
     * @param loadMode 1、2：远程请求（2 时存储结果）；
     *                 0、3：观察缓存 LiveData，每次变更时处理（数据为空时回调默认数据，模式 0 再远程请求并存储）；
     *                 其他值不做处理
     */
    public final void observeWithOwner(@NonNull LifecycleOwner owner,
                                       @NotNull Observer<T> observer,
                                       int loadMode) {
        // Other mode values register nothing.
        switch (loadMode) {
            case 1:
            case 2:
                // 远程请求
                fetchRemote(data -> notifyAndStoreNullable(observer, this, data), loadMode);
                break;
            case 0:
            case 3:
                final LiveData<T> cacheLiveData = getCacheLiveData();
                if (cacheLiveData != null) {
                    // The observer is bound to the owner's lifecycle. Each emitted cache value
                    // goes through deliver, so in mode 0 every null emission shows default data
                    // and starts another remote request.
                    cacheLiveData.observe(owner, data -> onLiveDataChanged(this, loadMode, observer, data));
                }
                break;
        }
    }

    /* ------------------------------ 内部工具方法 ------------------------------ */

    /**
     * 数据非空时写入观察者并写入进程内缓存；为空时通知 null。
     */
    public static void notifyAndStoreNullable(@NonNull Observer observer,
                                              @NonNull TemplateSource template,
                                              @Nullable Object data) {

        if (data != null) {
            observer.onChanged(data);
            template.storeCached(data);
            return;
        }

        observer.onChanged(null);
    }

    /** LiveData 变更后的统一处理 */
    public static void onLiveDataChanged(@NonNull TemplateSource template,
                                         int loadMode,
                                         @NonNull Observer observer,
                                         @Nullable Object data) {


        // deliver parses the value first, and cachedData is updated even when the result is null.
        template.deliver(data, copy -> notifyAndStoreCopy(observer, template, copy), loadMode);
    }

    /**
     * 将数据写入观察者，并写入进程内缓存。
     */
    public static void notifyAndStoreCopy(@NonNull Observer observer,
                                          @NonNull TemplateSource template,
                                          @Nullable Object data) {

        observer.onChanged(data);
        template.storeCached(data);
    }

    /* ============================ 工具：版本号、取域名/Host ============================ */
    /** 生成并缓存模板数据版本号：读取 SP，没有则用当前毫秒时间戳 */
    @NotNull
    public final synchronized String getTemplateDataVersion() {
        // 模板数据的版本号
        String version = SpUtils.getString("sp_template_data_version", "");
        // Any non-empty stored value is reused. The first call stores the current millisecond
        // time, so later calls return that same value until the preference is cleared.
        // synchronized keeps two threads on one source from storing two different values.
        if (version == null || version.isEmpty()) {
            version = String.valueOf(System.currentTimeMillis());
            SpUtils.putString("sp_template_data_version", version);
        }
        return version;
    }

    /**
     * 读取以 {@link #getStorageKey()} 为 Key 的缓存
     *
     * @return 缓存数据
     */
    @Nullable
    public final T getCachedValue() {
        return getStorageCache(getStorageKey());
    }


    /** 读取以 {@link #getCacheKey()} 为 Key 的缓存 */
    @Nullable
    public final T getCachedByKey() {
        // Gives the same result as getCachedValue unless a subclass overrides getCacheKey.
        return getStorageCache(getCacheKey());
    }

    /** 当前站点域名 */
    @NotNull
    public final String getDomain() {
        return domain;
    }

    /** 当前站点 Host（去掉 http:// 或 https:// 前缀） */
    @NotNull
    public final String getHost() {
        String domain = this.domain;
        return TextUtils.isEmpty(domain) ?
                "" :
                domain.replaceAll("^http[s]?://", "");
    }

    /** 去掉 path 中的查询参数部分 */
    @NotNull
    public final String getPathWithoutQuery() {
        // "page.json?alias=news" gives "page.json", and a path without "?" is returned unchanged.
        if (path.contains("?")) {
            return path.substring(0, path.indexOf("?"));
        } else {
            return path;
        }
    }
}
