/*
 * Describes the page-index template: a list of page entries with alias and JSON path, fetched for
 * one domain and one template data id. It follows the same parse-from-string-or-bean pattern as
 * the combined-data source, and its storage key is built from the path and the domain.
 * TemplateRepository.getPageData uses it to look up a page by alias.
 */
package app.template;

import com.blankj.utilcode.util.GsonUtils;

import com.valrivel.lib_component.bean.TemplateAllPageIndexBean;

import app.route.AppSettings;

import app.template2.TemplateApi;

public final class MainPageIndexDataSource extends TemplateSource<TemplateAllPageIndexBean> {

    public String domainName = "";

    @Override
    public String resolveAlias() {
        String path = getPath();
        return kotlin.text.StringsKt.replace(path, ".json", "", false);
    }

    @Override
    public io.reactivex.Observable<TemplateAllPageIndexBean> requestTemplate(String pId) {
        TemplateApi api = getApi();
        // Unlike the other sources, this calls the API without first checking it for null.
        return api.getPageIndex(AppSettings.INSTANCE.getAppCode2(), domainName, pId);
    }

    @Override
    public TemplateAllPageIndexBean parse(Object origin) {
        // Bad JSON is logged and gives null instead of an exception.
        if (origin instanceof String) {
            try {
                return GsonUtils.fromJson((String) origin, TemplateAllPageIndexBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (origin instanceof TemplateAllPageIndexBean) return (TemplateAllPageIndexBean) origin;
        return null;
    }

    @Override
    public boolean isValid(TemplateAllPageIndexBean remoteData) {
        return true;
    }

    public final String getDomainName() {
        return domainName;
    }

    public final void setDomainName(String newDomainName) {
        domainName = newDomainName;
    }

    @Override
    public String getStorageKey() {
        String defaultKey = getDefaultKey();
        String domain = getDomain();
        // Example: path "main_7.json" and domain "d" give "main_7.json_d".
        return defaultKey + "_" + domain;
    }

    @Override
    public String getDefaultKey() {
        return getPath();
    }

    public MainPageIndexDataSource(String domainName, String templateDataId) {
        this();
        this.domainName = domainName;
        // The path is set even for an empty id, which gives "main_.json". A null id gives
        // "main_null.json" through string concatenation.
        String storeName = "main_" + templateDataId + ".json";
        setPath(storeName);
    }

    public MainPageIndexDataSource() {
        super("main.json", AppSettings.INSTANCE.getChannelCode(), 0);
    }
}
