/*
 * Checks that the UI-config service, fetched through ARouter, refreshes its cache when the cached
 * version is missing or older than the server's. A refresh stores the server's version and the
 * bottom menu. Each case resets the cached keys, calls onNavigate with the user type, and waits
 * for the cache to fill.
 */
package app.service2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valrivel.lib_base.bean.ViewConfigBean;
import com.valrivel.lib_base.bean.ViewVersionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.CoreSession;
import ui.Navigable;
import util.JsonUtils;
import util.SpUtils;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UiConfigServiceTest extends BackendTest {
    /**
     * These are the preference keys the service writes, so the test can seed them and read them
     * back.
     */
    private static final String VERSION_KEY = "sp_ui_cache_parent_config_version";
    private static final String MENU_KEY = "sp_ui_cache_parent_bottom_menu";

    /**
     * Parses the cached version JSON. A null parse result, as for an empty cache, gives an empty
     * string.
     */
    private static String cachedVersion() {
        ViewVersionBean bean = JsonUtils.fromJson(SpUtils.getString(VERSION_KEY, ""), ViewVersionBean.class);
        return bean == null ? "" : bean.getData().getVersion();
    }

    @Test
    public void newerUiConfigVersionIsFetchedAndCachedForTheUserType() {
        CoreSession.logIn("parent02");
        SpUtils.putString(VERSION_KEY, "");
        SpUtils.putString(MENU_KEY, "");
        Navigable service = (Navigable) ARouter.getInstance().build("/router_module_uiconfig/service_uiconfig").navigation();

        // No version cached yet: the full config is fetched, and the server's version stored.
        service.onNavigate("yxgs");
        assertTrue(CoreSession.awaitMain(() -> cachedVersion().equals("v1.0.2")));
        // This is checked right after the version appears, so the menu must be cached no later
        // than the version.
        assertFalse(SpUtils.getString(MENU_KEY, "").isEmpty());

        // An older cached version: the full config is fetched and its bottom menu cached.
        SpUtils.putString(VERSION_KEY, "{\"data\":{\"version\":\"v1.0.1\",\"code\":\"ui\"}}");
        // The menu is emptied so that a non-empty value later proves a fresh write.
        SpUtils.putString(MENU_KEY, "");
        service.onNavigate("yxgs");
        assertTrue(CoreSession.awaitMain(() -> !SpUtils.getString(MENU_KEY, "").isEmpty()));
        ViewConfigBean menu = JsonUtils.fromJson(SpUtils.getString(MENU_KEY, ""), ViewConfigBean.class);
        // The cached menu has three entries, with "bsk" first and "me" last.
        assertEquals(3, menu.getData().size());
        assertEquals("bsk", menu.getData().get(0).getId());
        assertEquals("me", menu.getData().get(2).getId());
        assertEquals("v1.0.2", cachedVersion());

        // An older cached version with a longer part (0.9.99 before 1.0.2) also refreshes.
        SpUtils.putString(VERSION_KEY, "{\"data\":{\"version\":\"v0.9.99\",\"code\":\"ui\"}}");
        SpUtils.putString(MENU_KEY, "");
        service.onNavigate("yxgs");
        assertTrue(CoreSession.awaitMain(() -> !SpUtils.getString(MENU_KEY, "").isEmpty()));
        // The older cached version is replaced by the server's.
        assertEquals("v1.0.2", cachedVersion());
    }
}
