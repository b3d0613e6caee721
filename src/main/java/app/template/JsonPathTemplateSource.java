/*
 * Loads a page template by its JSON path: requestTemplate downloads the file and parseBody turns
 * it into a TemplatePageBean, parse turns cached strings, page beans or data beans into a page,
 * and saveToStorage writes a page to VcmStorage. observeRemote runs the download on the IO
 * scheduler, delivers on the main thread, stores a non-null result and then hands it to the
 * observer. saveIfValid stores a page using the cached entry's metadata when one exists, otherwise
 * the entry from findTemplateBean. Every remote page is accepted, since isValid always returns
 * true.
 */
package app.template;

import androidx.lifecycle.Observer;

import okhttp3.ResponseBody;

import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.bean.base.TemplatePageBean;
import com.valrivel.lib_component.cache.VcmStorage;

import app.core.TemplateLogger;

import io.reactivex.Observable;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import observer.ResponseObserver;

import app.route.AppSettings;
import app.route.ComponentTemplateParser;

/**
 * 按照json的路径来获取template。比如xxx/1.json.
 */
public final class JsonPathTemplateSource extends TemplateSource<TemplatePageBean> {

    public JsonPathTemplateSource(@NotNull String path) {
        super(path, AppSettings.INSTANCE.getChannelCode(), 0);
    }

    @Override
    public boolean isValid(@NotNull TemplatePageBean remoteData) {
        return true;
    }

    @Override
    public @NotNull String getCachePrefix() {
        // The prefix is a fixed constant here, unlike sources that read it from server config.
        return "7091276982536315716";
    }

    @NotNull
    @Override
    public Observable<TemplatePageBean> requestTemplate(@NotNull String jsonPath) {
        // A new TemplateVersionDataSource is made on each request to read the current local
        // domain.
        String localDomain = new TemplateVersionDataSource().getLocalDomain();
        return getApi().getTemplateFile(AppSettings.INSTANCE.getAppCode2(), localDomain, jsonPath).map(JsonPathTemplateSource::parseBody);
    }

    @Override
    public @Nullable TemplatePageBean parse(@NotNull Object origin) {
        try {
            if (origin instanceof String) {
                return ComponentTemplateParser.INSTANCE.parseTemplatePage((String) origin);
            }
            if (origin instanceof TemplatePageBean) {
                return (TemplatePageBean) origin;
            }
            if (origin instanceof TemplatePageDataBean) {
                // Recurses on the stored page content, so a data bean is unwrapped and then
                // handled by the branches above.
                return parse(((TemplatePageDataBean) origin).getPageContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any other input type, and any exception thrown while parsing, both yield null.
        return null;
    }

    public final void observeRemote(@NotNull final TemplatePageDataBean newDataVersion, @NotNull final Observer<TemplatePageBean> observer) {
        requestTemplate(newDataVersion.getJsonPath())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<TemplatePageBean>() {
                    @Override
                    public void onSuccess(@Nullable TemplatePageBean data) {
                        // A null page is forwarded without touching storage, so the existing cache
                        // stays as it was.
                        if (data == null) {
                            observer.onChanged(null);
                        } else {
                            // The page is saved before the observer is notified, so the observer
                            // runs after the new content is in storage.
                            saveToStorage(newDataVersion, data);
                            observer.onChanged(data);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable ResponseThrowable throwable) {
                        TemplateLogger.updateTemplate(String.valueOf(throwable));
                        // A failed request reaches the observer as null, just like an empty
                        // response.
                        observer.onChanged(null);
                    }
                });
    }

    @Override
    public boolean saveIfValid(@NotNull TemplatePageBean response) {
        // 获取老的缓存
        TemplatePageDataBean oldDataVersion = (TemplatePageDataBean) getStorageCache(getStorageKey());
        if (oldDataVersion != null) {
            saveToStorage(oldDataVersion, response);
        } else {
            TemplatePageDataBean bean = findTemplateBean();
            if (bean == null) {
                // With no cached entry and no matching page alias, there is no metadata to store
                // with the page, so nothing is saved.
                TemplateLogger.deleteTemplate("can't find page alias.");
                return false;
            }
            saveToStorage(bean, response);
        }
        return true;
    }

    @NotNull
    @Override
    public String getStorageKey() {
        // Example: alias "home" and host "h1" give the key "home_h1".
        return getAlias() + "_" + getHost();
    }

    @NotNull
    @Override
    public String getDefaultKey() {
        return getAlias() + "_default";
    }

    public static TemplatePageBean parseBody(ResponseBody it) throws IOException {
        // Reads the whole body into one string; an IOException ends the stream with an error
        // instead of being caught.
        return ComponentTemplateParser.INSTANCE.parseTemplatePage(it.string());
    }

    private void saveToStorage(TemplatePageDataBean oldDataVersion, TemplatePageBean data) {
        try {
            // The page id is taken from the metadata's JSON path, so the stored content records
            // which file it came from.
            data.setId(oldDataVersion.getJsonPath());
            String pageContent = com.blankj.utilcode.util.GsonUtils.toJson(data);
            // All metadata is copied from the given bean and only the page content is replaced
            // with the new JSON.
            TemplatePageDataBean dataBean = new TemplatePageDataBean(oldDataVersion.getAlias(), oldDataVersion.getId(), pageContent, oldDataVersion.getPageId(), oldDataVersion.getVersion(), oldDataVersion.getJsonPath(), oldDataVersion.getType());
            // Saves under this source's current key, not a key taken from the metadata bean.
            VcmStorage.INSTANCE.saveCache(getStorageKey(), dataBean);
        } catch (Exception e) {
            // Serialization and storage errors are printed and not rethrown.
            e.printStackTrace();
        }
    }

}
