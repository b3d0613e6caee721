/*
 * Loads the tab-bar page template and turns raw JSON into a TemplatePageBean through
 * ComponentTemplateParser. A remote request reads the domain from the locally stored version data
 * and maps the raw response body through parseResponse. parse() also accepts a page-data bean from
 * the combined payload and unwraps its pageContent string. The storage key "tabbar_<host>" matches
 * the key MainAllDataSource.save writes for the tabbar page, so pages saved from the combined
 * payload can be found here.
 */
package app.template;

import java.io.IOException;

import okhttp3.ResponseBody;

import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.bean.base.TemplatePageBean;

import app.route.AppSettings;
import app.route.ComponentTemplateParser;

import app.template2.TemplateApi;

public final class TabbarPageDataSource extends TemplateSource<TemplatePageBean> {

    public TabbarPageDataSource(String jsonPath) {
        super(jsonPath, AppSettings.INSTANCE.getChannelCode(), 0);
    }

    public static final TemplatePageBean parseResponse(ResponseBody response) {
        String json;
        try {
            // ResponseBody.string() reads the body once. The IOException is rethrown unchecked, so
            // inside the RxJava map below it reaches subscribers as an error.
            json = response.string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ComponentTemplateParser parser = ComponentTemplateParser.INSTANCE;
        return parser.parseTemplatePage(json);
    }

    @Override
    public io.reactivex.Observable<TemplatePageBean> requestTemplate(String pid) {
        TemplateVersionDataSource version = new TemplateVersionDataSource();
        // A fresh version source reports "default" when no version data is held, so the request
        // still has a domain to send.
        String domain = version.getLocalDomain();
        TemplateApi api = getApi();
        // Returns null when no API instance is available.
        io.reactivex.Observable<TemplatePageBean> map = (api == null ? null : api.getTemplateFile(AppSettings.INSTANCE.getAppCode2(), domain, pid).map(response -> parseResponse(response)));
        return map;
    }

    @Override
    public String getStorageKey() {
        String prefix = getCachePrefix();
        String domain = getHost();
        return prefix + "_" + domain;
    }

    @Override
    public TemplatePageBean parse(Object origin) {
        try {
            if (origin instanceof String) {
                ComponentTemplateParser parser = ComponentTemplateParser.INSTANCE;
                return parser.parseTemplatePage((String) origin);
            }
            if (origin instanceof TemplatePageDataBean) {
                String pageContent = ((TemplatePageDataBean) origin).getPageContent();
                // Recurses with the page's JSON content, which then takes the String branch.
                return parse(pageContent);
            }
            if (origin instanceof TemplatePageBean) {
                return (TemplatePageBean) origin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getDefaultKey() {
        String prefix = getCachePrefix();
        // Gives the constant "tabbar_default".
        return prefix + "_default";
    }

    @Override
    public String getCachePrefix() {
        return "tabbar";
    }

    @Override
    public boolean isValid(TemplatePageBean remoteData) {
        return true;
    }
}
