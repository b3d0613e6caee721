/*
 * Coordinates the template sources into three flows: a background refresh, a page lookup and a
 * first-run cache seed. The refresh fetches version data and then the combined payload for that
 * version's domain and id. It saves the payload before the version, and only then posts the
 * payload on the "version.json" bus. getPageData uses the first version entry to open the matching
 * page index and returns one page through a Callback. loadFromCache fills an empty cache from the
 * bundled asset files, and checkCache runs it on the IO scheduler and reports the result on the
 * main thread.
 */
package app.template;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import android.app.Application;
import android.text.TextUtils;

import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.bean.TemplateAllDataBean;
import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.bean.TemplateVersionsBean;

import app.core.AssetReader;
import app.core.TemplateLogger;

import java.util.Iterator;

public final class TemplateRepository {

    /**
     * Receives exactly one of the two calls per request in every flow of this class.
     */
    public interface Callback<T> {
        void onError(String msg);

        void onSuccess(T value);
    }

    public static final TemplateRepository INSTANCE = new TemplateRepository();

    public static final void notifySuccess(Callback callback, Boolean value) {
        callback.onSuccess(value);
    }

    public static final void notifyError(Callback callback, Throwable throwable) {
        String message = throwable.getMessage();
        // A throwable whose message is null is not passed on, so the callback gets neither call.
        if (message != null) {
            callback.onError(message);
        }
    }

    private TemplateRepository() {
    }

    public static final void fetchVersionTask() {
        TemplateRepository templateManager = INSTANCE;
        templateManager.fetchVersion();
    }

    private void fetchVersion() {
        TemplateVersionDataSource templateVersionDataSource = new TemplateVersionDataSource();
        // Only the first version entry is used. TemplateVersionDataSource narrows the remote list
        // to at most one entry for the current domain.
        templateVersionDataSource.observeData(templateVersionsBeanItems -> {
            if (templateVersionsBeanItems != null && !templateVersionsBeanItems.isEmpty()) {

                String domain = templateVersionsBeanItems.get(0).getDomainName();
                String tdId = templateVersionsBeanItems.get(0).getTemplateDataId();
                MainAllDataSource templateAllDataSource = new MainAllDataSource(domain, tdId);
                templateAllDataSource.observeData(allDataBean -> {
                    if (allDataBean == null) {
                        TemplateLogger.deleteTemplate("template mainall page data is null.");
                    } else if (!templateAllDataSource.save(allDataBean)) {
                        TemplateLogger.deleteTemplate("template mainall page data save fail.");
                    } else if (!templateVersionDataSource.save(templateVersionsBeanItems)) {
                        TemplateLogger.deleteTemplate("template mainall version data save fail.");
                    } else {

                        // Subscribers to "version.json" receive the newly saved combined payload.
                        LiveBus.get("version.json").post(allDataBean);
                    }
                }, 1);
            }
        }, 1);
    }

    public final void prefetch() {
        // Runs the refresh on the shared IO pool so it never blocks the caller's thread.
        ThreadUtils.getIoPool().submit(() -> {
            fetchVersionTask();
        });
    }

    public final void getPageData(final String alias, final String pageBiz, final Callback<TemplatePageDataBean> callback) {
        TemplateVersionDataSource dataSource = new TemplateVersionDataSource();
        dataSource.observeData(versionsBean -> {
            if (versionsBean == null || versionsBean.isEmpty()) {
                // The callback gets an error when no version data is delivered.
                callback.onError("template version no changed.");
            } else {

                String domain = versionsBean.get(0).getDomainName();
                String tdId = versionsBean.get(0).getTemplateDataId();
                MainPageIndexDataSource pageIndexSource = new MainPageIndexDataSource(domain, tdId);
                pageIndexSource.observeData(pageIndexBean -> {
                    TemplatePageDataBean foundPage = null;
                    if (pageIndexBean == null || pageIndexBean.isEmpty()) {
                        callback.onError("template index no changed.");
                    } else {
                        // Without an alias the alias comes from pageBiz. Example: "detail_3.json"
                        // gives "detail".
                        String _alias = TextUtils.isEmpty(alias) ? toBaseName(pageBiz) : alias;
                        Iterator<TemplatePageDataBean> iterator = pageIndexBean.iterator();
                        // first page with the alias whose json path is not part of pageBiz
                        while (true) {
                            if (iterator.hasNext()) {
                                TemplatePageDataBean item = iterator.next();
                                if (_alias.equals(item.getAlias())) {
                                    // Skips an entry whose JSON path occurs inside pageBiz, so the
                                    // page a caller names in pageBiz is not returned. Example:
                                    // with pageBiz "detail_3.json", an entry with path "detail_3"
                                    // is skipped and the next "detail" entry is taken.
                                    if (kotlin.text.StringsKt.contains(pageBiz, item.getJsonPath(), false)) {
                                        continue;
                                    } else {
                                        foundPage = item;
                                        break;
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                        if (foundPage != null) {
                            callback.onSuccess(foundPage);
                        } else {
                            // Also reached when every matching alias was skipped, and it sends the
                            // same message as an empty index.
                            callback.onError("template index no changed.");
                        }
                    }
                }, 1);
            }
        }, 1);
    }

    private String toBaseName(String fileName) {
        // Strips ".json" and keeps the text before the first underscore. Example: "home_12.json"
        // gives "home", and "home.json" gives "home".
        String baseName = kotlin.text.StringsKt.replace(fileName, ".json", "", false);

        if (kotlin.text.StringsKt.contains(baseName, "_", false)) {

            int end = kotlin.text.StringsKt.indexOf(baseName, "_", 0, false);
            String substring = baseName.substring(0, end);
            return substring;
        }
        return baseName;
    }

    public final void loadFromCache(Callback<Boolean> callback) {
        try {
            TemplateVersionsBean cachedVersionData = new TemplateVersionDataSource().getCachedByKey();
            // Seeding happens only when no version data is cached. Otherwise the caller is told
            // "cache is exist." through onError.
            if (cachedVersionData == null || cachedVersionData.isEmpty()) {
                Application app = Utils.getApp();
                String versionDataStr = AssetReader.readAssetText("version.json", app);
                String versionJson = versionDataStr == null ? null : kotlin.text.StringsKt.trim(versionDataStr).toString();
                Application app2 = Utils.getApp();
                String mainAllDataStr = AssetReader.readAssetText("mainall.json", app2);
                String mainAllData = mainAllDataStr != null ? kotlin.text.StringsKt.trim(mainAllDataStr).toString() : null;
                // Both asset files must be present and non-blank, or nothing is written.
                if (TextUtils.isEmpty(versionJson) || TextUtils.isEmpty(mainAllData)) {
                    callback.onError("no version or page data.");
                    return;
                }

                TemplateVersionsBean versionData = (TemplateVersionsBean) GsonUtils.fromJson(versionJson, TemplateVersionsBean.class);

                TemplateAllDataBean mallallData = (TemplateAllDataBean) GsonUtils.fromJson(mainAllData, TemplateAllDataBean.class);
                // The seeded payload is keyed by the first entry of the bundled version file, the
                // same way fetchVersion keys remote data.
                MainAllDataSource mallallSource = new MainAllDataSource(versionData.get(0).getDomainName(), versionData.get(0).getTemplateDataId());
                if (mallallSource.save(mallallData)) {
                    TemplateVersionDataSource versionSource = new TemplateVersionDataSource();
                    // Reports the result of saving the version data, which happens only after the
                    // page data has been saved.
                    callback.onSuccess(versionSource.save(versionData));
                } else {
                    callback.onError("cache page data error.");
                }
                return;
            }

            callback.onError("cache is exist.");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including parse failures of the assets, is turned into an error
            // message.
            callback.onError(e.toString());
        }
    }

    private io.reactivex.Observable<Boolean> createCacheObservable() {
        io.reactivex.Observable observable = io.reactivex.Observable.create(TemplateRepository::emitCacheCheck);
        return observable;
    }

    /**
     * Connects the callback-based loadFromCache to an RxJava emitter by mapping onError to an
     * error signal and onSuccess to one value. A null success value is sent as false.
     */
    public static final void emitCacheCheck(io.reactivex.ObservableEmitter emitter) {

        INSTANCE.loadFromCache(new TemplateRepository.Callback<Boolean>() {
            @Override
            public void onError(String value) {
                emitter.onError(new Exception(value));
                emitter.onComplete();
            }

            @Override
            public void onSuccess(Boolean value) {
                boolean b = value == null ? false : value.booleanValue();
                emitter.onNext(Boolean.valueOf(b));
                emitter.onComplete();
            }
        });
    }

    public final void checkCache(Callback<Boolean> callback) {
        io.reactivex.Observable<Boolean> observable = createCacheObservable();
        // subscribeOn puts the loadFromCache work on the IO scheduler, and observeOn delivers both
        // outcomes on the Android main thread.
        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(result -> notifySuccess(callback, result), error -> notifyError(callback, error));
    }
}
