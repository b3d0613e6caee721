/*
 * Turns the combined page-template payload into per-page cache entries and keys them by host. The
 * payload is a list of page beans that arrives as a JSON string or as a decoded bean and passes
 * through parse(), then save(). save() accepts a list only when containsTabbarAndHome finds both a
 * "tabbar" and a "home" page. It stores each page under its own key, which TabbarPageDataSource
 * later reads through the same "tabbar_<host>" form. The two-argument constructor selects a
 * payload by template data id, and domainName goes into the remote request.
 */
package app.template;

import com.blankj.utilcode.util.GsonUtils;

import android.text.TextUtils;

import com.valrivel.lib_component.bean.TemplateAllDataBean;
import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.cache.VcmStorage;

import app.core.TemplateLogger;

import app.template2.TemplateApi;

import app.route.AppSettings;

public final class MainAllDataSource extends TemplateSource<TemplateAllDataBean> {

    public String domainName = "";

    /**
     * Joins the types of matching pages and then searches that string, so the list must hold at
     * least one page of each type. Example: types [tabbar, home] give "tabbarhome" and true, while
     * [tabbar, tabbar] give "tabbartabbar" and false. A null or empty list gives false.
     */
    private boolean containsTabbarAndHome(TemplateAllDataBean data) {
        if (data == null || data.isEmpty()) return false;
        try {
            String matchedStr = "";
            for (TemplatePageDataBean item : data) {
                if ("tabbar".equals(item.getType()) || "home".equals(item.getType())) {
                    matchedStr = matchedStr + item.getType();
                }
            }
            return kotlin.text.StringsKt.contains(matchedStr, "tabbar", false)
                    && kotlin.text.StringsKt.contains(matchedStr, "home", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String resolveAlias() {
        String path = getPath();
        // Example: path "mainall_42.json" gives alias "mainall_42".
        return kotlin.text.StringsKt.replace(path, ".json", "", false);
    }

    @Override
    public io.reactivex.Observable<TemplateAllDataBean> requestTemplate(String pId) {
        TemplateLogger.deleteTemplate("getRemoteData path: " + pId);
        TemplateApi api = getApi();
        // Returns null instead of an Observable when no API instance is available.
        return api == null ? null : api.getTemplateData(AppSettings.INSTANCE.getAppCode2(), domainName, pId);
    }

    @Override
    public TemplateAllDataBean parse(Object origin) {
        // A malformed JSON string is logged and reported as null rather than thrown.
        if (origin instanceof String) {
            try {
                return GsonUtils.fromJson((String) origin, TemplateAllDataBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (origin instanceof TemplateAllDataBean) return (TemplateAllDataBean) origin;
        return null;
    }

    @Override
    public boolean save(TemplateAllDataBean response) {
        if (response.isEmpty()) return false;

        // Rejects the whole list before writing anything, so a list without both pages leaves the
        // cache unchanged.
        if (!containsTabbarAndHome(response)) {
            TemplateLogger.deleteTemplate("template all data is invalid, no tabbar or home.");
            return false;
        }
        try {
            for (TemplatePageDataBean item : response) {
                if ("tabbar".equals(item.getType())
                        || "home".equals(item.getType())) {

                    // The two fixed pages are keyed by type, e.g. "home_<host>", so a later
                    // payload overwrites them no matter what alias it gives them.
                    String domain = getHost();
                    String typeX = item.getType();
                    VcmStorage.INSTANCE.saveCache(typeX + "_" + domain, item);
                } else {

                    String domain2 = getHost();
                    String aliasX = item.getAlias();
                    // Every other page is keyed by alias, e.g. alias "mine" gives "mine_<host>".
                    // Pages sharing an alias overwrite each other, and the last one wins.
                    VcmStorage.INSTANCE.saveCache(aliasX + "_" + domain2, item);
                }
            }
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isValid(TemplateAllDataBean remoteData) {
        return true;
    }

    @Override
    public String getStorageKey() {
        String defaultKey = getDefaultKey();
        String domain = getDomain();
        // Example: path "mainall_42.json" and domain "d" give "mainall_42.json_d".
        return defaultKey + "_" + domain;
    }

    @Override
    public String getDefaultKey() {
        return getPath();
    }

    public MainAllDataSource(String domainName, String templateVersionDataId) {
        this();
        this.domainName = domainName;

        // An empty or null id keeps the default path "mainall.json" set by the no-argument
        // constructor.
        if (!TextUtils.isEmpty(templateVersionDataId)) {
            setPath("mainall_" + templateVersionDataId + ".json");
        }
    }

    public MainAllDataSource() {
        super("mainall.json", AppSettings.INSTANCE.getChannelCode(), 0);
    }
}
