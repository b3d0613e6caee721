/*
 * Component service registered under an ARouter path whose methods reach into template and cache
 * storage. getLabel returns the first cached template version as JSON, and onStart blanks the
 * stored template data version. onRetry deletes every row of a cache table, refresh nulls the sync
 * database, and init does nothing.
 */
package component.service;

import android.content.Context;

import util.SpUtils;
import app.template.TemplateVersionDataSource;

import com.valrivel.lib_component.bean.TemplateVersionsBean;
import com.valrivel.lib_component.cache.CacheDatabase;
import com.valrivel.lib_component.cache.SyncDatabase;

import org.jetbrains.annotations.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;

import ui.ScreenView;

import util.JsonUtils;

@Route(path = "/route_module_component/service_component")
public final class ComponentServiceImpl implements ScreenView {

    @Override
    public void init(@Nullable Context context) {

    }

    @org.jetbrains.annotations.NotNull
    @Override
    public String getLabel() {
        TemplateVersionDataSource localDataSource = new TemplateVersionDataSource();
        TemplateVersionsBean versions = localDataSource.getCachedValue();
        String json = "{}";
        // A null or empty cache yields the literal "{}" rather than null, which keeps the method's
        // non-null annotation true.
        if (versions != null && !versions.isEmpty()) {
            json = JsonUtils.toJson(versions.get(0));
        }
        return json;
    }

    @Override
    public void onStart() {
        SpUtils.putString("sp_template_data_version", "");
    }

    @Override
    public void onRetry() {
        CacheDatabase.Companion.get().getVipIdDao().deleteAll();
    }

    @Override
    public void refresh() {
        SyncDatabase.Companion.setDatabaseNull();
    }


}
