package com.solrino.module_web.base;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.module_main.ui.suyang.HomeWebFragment;
import com.solrino.module_web.R;
import com.valrivel.lib_base.bean.Domain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.route.UrlFragmentRouter;
import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.WebEngine;
import util.JsonUtils;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The embeddable web tab (BaseWebFragment), as the main part's HomeWebFragment. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebFragmentTest extends BackendTest {

    @Test
    public void webTabLoadsWhenFirstShownAndReloadsWhenTheNetworkReturns() {
        CoreSession.logIn("parent77");
        // The area's portal as deployed (https on the default port), whose host is pinged when
        // the network comes back.
        Domain area = new Domain();
        area.portal_url = "https://localhost";
        area.areaId = "area-1";
        SpUtils.putString("sp_domain_detail", JsonUtils.toJson(area));
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        String page = Backend.start().url() + "/web/tab.html";
        // A tab template's web link gives the tab's fragment (loaded lazily).
        Fragment tab = UrlFragmentRouter.INSTANCE.createFragment("活动", page, 1);
        assertTrue(tab instanceof HomeWebFragment);
        HomeWebFragment web = (HomeWebFragment) tab;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).hide(web).commitNow();
        assertNull(WebEngine.url(web.webView));

        // First shown: the page loads (here with no network: the error page).
        WebEngine.network(false);
        host.getSupportFragmentManager().beginTransaction().show(web).commitNow();
        assertEquals(page, WebEngine.url(web.webView));
        assertNull(WebEngine.load(web.webView));
        assertEquals(View.VISIBLE, web.errorLayout.getVisibility());

        // The network comes back (the first broadcast, as on registering, is skipped).
        host.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        WebEngine.network(true);
        host.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(CoreSession.awaitMain(() -> shadowOf(WebEngine.of(web.webView)).getReloadInvocations() == 1));
        assertEquals(View.GONE, web.errorLayout.getVisibility());
        assertEquals("素养活动", WebEngine.load(web.webView));
        assertEquals(View.VISIBLE, web.getView().findViewById(R.id.web_smart_refresh).getVisibility());
    }
}
