/*
 * Handles template version data: a list of domain/template-id/version entries that decides which
 * template set the app uses. Remote results are narrowed by filterByDomain to at most one entry,
 * the one for the current domain or else the "default" one. isValid compares the remote entry with
 * the stored one by template data id only. TemplateRepository reads the first entry to pick the
 * domain and id for the combined and page-index sources.
 */
package app.template;

import com.blankj.utilcode.util.GsonUtils;

import com.valrivel.lib_component.bean.TemplateVersionsBean;
import com.valrivel.lib_component.bean.TemplateVersionsBeanItem;

import app.core.TemplateLogger;

import java.util.Objects;

import app.route.AppSettings;

import app.template2.TemplateApi;

public final class TemplateVersionDataSource extends TemplateSource<TemplateVersionsBean> {

    // keeps the entry of the current domain, else the "default" one
    private TemplateVersionsBean filterByDomain(TemplateVersionsBean data) {
        // Null or empty input is returned unchanged.
        TemplateVersionsBean emptyData = data;
        if (data != null) {
            if (!data.isEmpty()) {
                TemplateVersionsBean filterData = new TemplateVersionsBean();
                String domain = getDomain();
                TemplateVersionsBeanItem defaultItem = null;
                // Stops at the first exact domain match. A "default" entry is kept only as a
                // fallback; with several, the last one seen before a match or the end wins.
                // Example: domain "a" with entries [default, b, a] gives [a], [default, b] gives
                // [default], and [b] gives [].
                for (TemplateVersionsBeanItem item : data) {
                    if (Objects.equals(domain, item.getDomainName())) {
                        filterData.add(item);
                        break;
                    } else if ("default".equals(item.getDomainName())) {
                        defaultItem = item;
                    }
                }
                if (filterData.isEmpty() && defaultItem != null) {
                    filterData.add(defaultItem);
                }
                return filterData;
            }
        }
        return emptyData;
    }

    public static final TemplateVersionsBean filterVersions(TemplateVersionDataSource dataSource, TemplateVersionsBean it) {
        return dataSource.filterByDomain(it);
    }

    @Override
    public io.reactivex.Observable<TemplateVersionsBean> requestTemplate(String pId) {
        TemplateApi api = getApi();
        io.reactivex.Observable<TemplateVersionsBean> map = (api == null ? null : api.getTemplateVersions(AppSettings.INSTANCE.getAppCode2(), pId, getTemplateDataVersion())
                .map(it -> filterVersions(TemplateVersionDataSource.this, it)));
        return map;
    }

    @Override
    public boolean isValid(TemplateVersionsBean remoteData) {
        TemplateVersionsBean data = getData();
        // With no stored version, any remote data is accepted.
        if (data == null || data.isEmpty()) return true;
        // An empty remote list, such as one with no entry for this domain and no default, is
        // rejected.
        if (remoteData.isEmpty()) return false;

        TemplateLogger.deleteTemplate("template version check: local[" + data.get(0).getTemplateDataId() + "-" + data.get(0).getTemplateVersion()
                + "]->remote[" + remoteData.get(0).getTemplateDataId() + "-" + remoteData.get(0).getTemplateVersion() + "]");
        // Only the template data id decides. Example: local id 5 version 2 and remote id 5 version
        // 3 give false, so a changed version with the same id is not treated as new.
        return !Objects.equals(data.get(0).getTemplateDataId(), remoteData.get(0).getTemplateDataId());
    }

    @Override
    public TemplateVersionsBean parse(Object origin) {
        // A malformed string is logged and gives null.
        if (origin instanceof String) {
            try {
                return GsonUtils.fromJson((String) origin, TemplateVersionsBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (origin instanceof TemplateVersionsBean) return (TemplateVersionsBean) origin;
        return null;
    }

    public String getLocalDomain() {
        TemplateVersionsBean data = getData();
        if (data == null || data.isEmpty()) {
            return "default";
        } else {
            // Returns the domain of the first stored entry, which after filtering is the only one.
            return data.get(0).getDomainName();
        }
    }

    @Override
    public String getStorageKey() {
        // Example: domain "d" gives "version_d", separate from the fixed cache key
        // "version_default" below.
        return "version_" + getDomain();
    }

    @Override
    public String getDefaultKey() {
        return getPath();
    }

    @Override
    public String resolveAlias() {
        return "version";
    }

    @Override
    public String getCacheKey() {
        return "version_default";
    }

    public TemplateVersionDataSource() {
        super("version.json", AppSettings.INSTANCE.getChannelCode(), 0);
    }
}
