/*
 * Loads a channel page template from the remote template API, parses it into a TemplatePageBean
 * and stores it in VcmStorage inside a TemplatePageDataBean whose metadata is copied from an
 * existing wrapper. The storage and default keys are built from the alias taken from the path.
 * Both refresh and saveIfValid end in saveToCache. Before that, saveIfValid needs a wrapper, taken
 * from the storage cache or, failing that, from the main.json index in assets. Key lookup, load
 * modes and the shared loading flow come from TemplateSource.
 */
package app.template;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.core.TemplateLogger;
import observer.ResponseObserver;
import app.route.AppSettings;
import app.route.ComponentTemplateParser;

import com.blankj.utilcode.util.GsonUtils;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.bean.base.TemplatePageBean;
import com.valrivel.lib_component.cache.VcmStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * =========================================
 * 频道模板数据源（ChannelTemplate）
 * =========================================
 *
 * <p>
 * <b>职责</b>
 * <ul>
 *   <li>从远程拉取并解析 <code>TemplatePageBean</code> 数据；</li>
 *   <li>将模板数据包装为 <code>TemplatePageDataBean</code> 写入统一缓存（<code>VcmStorage</code>）。</li>
 * </ul>
 *
 * <p>
 * 构造说明：
 * 使用当前配置的 {@code domain}，加载模式为 0。</p>
 */
public final class ChannelTemplate extends TemplateSource<TemplatePageBean> {

    /**
     * 构造函数（传入模板路径 {@code jsonPath}）
     *
     * @param jsonPath  模板路径
     */
    public ChannelTemplate(@NotNull String jsonPath) {
        // The channel code from AppSettings is passed as the domain, so getHost and the storage
        // key derive from it. Mode 0 makes cacheIfNeeded persist non-null data.
        super(jsonPath, AppSettings.INSTANCE.getChannelCode(), 0);
    }

    /**
     * 保存模板数据
     *
     * @param response            结果
     * @param originalTemplateBean 原有的页面信息
     */
    private void saveToCache(@NotNull TemplatePageDataBean originalTemplateBean,
                             @NotNull TemplatePageBean response) {
        // Any failure while serializing or saving is printed and swallowed, so refresh still
        // notifies its observer with the response even when nothing was written.
        try {
            // 1) 设置响应的 ID 后序列化
            response.setId(originalTemplateBean.getJsonPath());
            // The id is set before serializing so the stored JSON carries the wrapper's jsonPath
            // as id. The response object itself is changed, and refresh later hands that same
            // object to its observer.
            String pageContent = GsonUtils.toJson(response);

            // 2) 复制原始模板信息，并更新内容
            TemplatePageDataBean updatedTemplate = new TemplatePageDataBean(
                    originalTemplateBean.getAlias(),  // 别名
                    originalTemplateBean.getId(),  // ID
                    pageContent,    // 页面内容
                    originalTemplateBean.getPageId(), // 页面ID
                    originalTemplateBean.getVersion(),// 版本号
                    originalTemplateBean.getJsonPath(),// JSON路径
                    originalTemplateBean.getType()    // 栏目类型
            );

            // 3) 保存到持久化缓存
            VcmStorage.INSTANCE.saveCache(getStorageKey(), updatedTemplate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** {@inheritDoc} — 别名 + "_default" */
    @Override
    @NotNull
    public String getDefaultKey() {
        // With path "news.json" the alias is "news", giving "news_default". Because that key does
        // not end in .json, loadLocal reads it from VcmStorage rather than from assets.
        return getAlias() + "_" + "default";
    }

    /** {@inheritDoc} */
    @NotNull
    @Override
    public String getCachePrefix2() {
        return "channel";
    }

    /**
     * {@inheritDoc} — 别名 + "_" + 站点 Host
     */
    @Override
    @NonNull
    public String getStorageKey() {
        return getAlias() + "_" + getHost();
    }

    /**
     * {@inheritDoc} — 远程请求 {@code jsonPath} 对应的模板，并将响应文本解析为 <code>TemplatePageBean</code>。
     */
    @NotNull
    @Override
    public Observable<TemplatePageBean> requestTemplate(@NonNull String jsonPath) {
        // The local domain value from TemplateVersionDataSource is sent as the data version
        // argument of the request.
        final String dataVersion = new TemplateVersionDataSource().getLocalDomain();

        final Observable<TemplatePageBean> map = getApi().getTemplateFile(
                AppSettings.INSTANCE.getAppCode2(),
                dataVersion,
                jsonPath
        ).map(it -> {
            // Reading the body text and parsing both run inside map, so a parse exception reaches
            // the subscriber's onError instead of being thrown to the caller.
            final String dataJson = it.string();
            return ComponentTemplateParser.INSTANCE.parseTemplatePage(dataJson);
        });
        return map;
    }

    /**
     * {@inheritDoc} — 解析原始数据，失败返回 null。
     *
     * <p>
     * <b>输入类型</b>
     * <ul>
     *   <li><code>String</code>：直接作为 JSON 文本解析；</li>
     *   <li><code>TemplatePageBean</code>：直接返回；</li>
     *   <li><code>TemplatePageDataBean</code>：解析其中的页面内容；</li>
     * </ul>
     * </p>
     */
    @Nullable
    @Override
    public TemplatePageBean parse(@NonNull Object origin) {
        // Input of any other type, or any exception while parsing, ends in null.
        try {
            // 1) 直接是 JSON 字符串
            if (origin instanceof String) {
                return ComponentTemplateParser.INSTANCE.parseTemplatePage((String) origin);
            }
            // 2) 已经是目标对象
            if (origin instanceof TemplatePageBean) {
                return (TemplatePageBean) origin;
            }
            // 3) 是模板数据包装：解析其页面内容
            if (origin instanceof TemplatePageDataBean) {
                final TemplatePageDataBean dataBean = (TemplatePageDataBean) origin;
                // A wrapper is unpacked by recursing on its page content, which is then handled by
                // the String branch.
                return parse(dataBean.getPageContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 手动刷新：按 {@code newDataVersion} 的 jsonPath 请求最新模板；请求成功写入本地缓存并通知观察者，否则通知 null。
     *
     * @param newDataVersion 页面信息（需包含 jsonPath）
     * @param observer  用于返回最新模板
     */
    public final void refresh(@NotNull final TemplatePageDataBean newDataVersion,
                              @NotNull final Observer<TemplatePageBean> observer) {
        // The path comes from the given wrapper, not from this source's own path. The request runs
        // on the IO scheduler and the observer is called on the main thread.
        requestTemplate(newDataVersion.getJsonPath())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<TemplatePageBean>() {
                    @Override
                    public void onSuccess(@Nullable TemplatePageBean response) {
                        if (response != null) {
                            // The save happens before the notification. The wrapper passed in
                            // supplies alias, id, pageId, version, jsonPath and type for the
                            // stored entry.
                            saveToCache(newDataVersion, response);
                            observer.onChanged(response);
                        } else {
                            observer.onChanged(null);
                        }
                    }

                    @Override
                    public void onError(@Nullable ResponseThrowable t) {
                        // The throwable is logged as text, which is "null" when absent, and the
                        // observer still gets exactly one null callback.
                        TemplateLogger.updateTemplate(String.valueOf(t));
                        observer.onChanged(null);
                    }
                });
    }

    /**
     * 保存模板数据
     *
     * @param response 结果
     * @return 是否保存成功
     */
    @Override
    public boolean saveIfValid(@NotNull TemplatePageBean response) {
        // 尝试从缓存获取已有的模板数据包装（TemplatePageDataBean）
        TemplatePageDataBean originalTemplateBean =
                (TemplatePageDataBean) getStorageCache(getStorageKey());

        // The cached wrapper under the storage key is preferred; the cast expects that entry to be
        // a TemplatePageDataBean. If it is missing, the main.json entry whose jsonPath equals this
        // path is used instead.
        if (originalTemplateBean == null) {
            originalTemplateBean = findTemplateBean();
            if (originalTemplateBean == null) {
                TemplateLogger.deleteTemplate("can't find page alias.");
                // False only when neither source yields a wrapper; otherwise the result is true,
                // even if saveToCache then swallows an exception.
                return false;
            }
        }
        saveToCache(originalTemplateBean, response);
        return true;
    }

    /**
     * 校验远程数据是否有效，可在此处做自定义校验
     *
     * @param remoteData 远程数据
     * @return 是否有效
     */
    @Override
    public boolean isValid(@NotNull TemplatePageBean remoteData) {
        // Always true, so fetchRemote rejects only null responses for this source.
        return true;
    }
}
