/*
 * Drives SelectAreaActivity against the test backend. open starts the screen with an account and a
 * type, pick waits for a named row and taps it, and the tests then read the domain saved under
 * sp_domain_detail_temporary. A full province, city and county path, and a city without sub-areas,
 * both end with a saved domain and a finished screen. An area without a portal shows a toast and
 * saves nothing. The key is removed before each test so that an earlier pick cannot satisfy a
 * check.
 */
package com.solrino.area.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.area.R;
import com.valrivel.lib_base.bean.Domain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Backend;
import testsupport.BackendTest;
import testsupport.LoginScreens;
import testsupport.ToastText;
import util.JsonUtils;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectAreaActivityTest extends BackendTest {

    @Before
    public void noAreaPickedYet() {
        SpUtils.remove("sp_domain_detail_temporary");
    }

    private static SelectAreaActivity open(String account, String type) {
        Intent intent = new Intent().putExtra("account", account).putExtra("type", type);
        // setup runs the activity through create, start and resume, so the first list request is
        // already under way when it returns.
        ActivityController<SelectAreaActivity> controller = Robolectric.buildActivity(SelectAreaActivity.class, intent).setup();
        return controller.get();
    }

    /** Taps the row of the area list that shows the name, once the list holds it. */
    private static void pick(SelectAreaActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rvAreaList);
        // If the wait times out, the message names the row that was missing.
        assertTrue("no row " + name, LoginScreens.await(() -> row(list, name) != null));
        row(list, name).performClick();
    }

    private static View row(RecyclerView list, String name) {
        // Rows exist only after layout, so each check measures and lays out the list at a fixed
        // 720 by 1280, which lets newly arrived data bind into rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_area_name);
            // contentEquals compares characters, so a styled CharSequence still matches the plain
            // name.
            if (text != null && name.contentEquals(text.getText())) {
                // The name view itself is returned, and that view is what gets clicked.
                return text;
            }
        }
        return null;
    }

    @Test
    public void provinceCityCountySavesTheDomainForTheAccount() {
        SelectAreaActivity activity = open("liming", "account");
        pick(activity, "广东省");
        pick(activity, "广州市");
        pick(activity, "天河区");

        // The screen finishes once the last level has been picked, so the test polls for that.
        assertTrue(LoginScreens.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("account", shadowOf(activity).getResultIntent().getStringExtra("type"));
        Domain domain = JsonUtils.fromJson(SpUtils.getString("sp_domain_detail_temporary", ""), Domain.class);
        // The saved domain holds the backend URL as its portal, the county's area id and the
        // account passed to open.
        assertEquals(Backend.start().url(), domain.getPortal_url());
        assertEquals("440106", domain.getAreaId());
        assertEquals("liming", domain.getLoginAccount());
    }

    @Test
    public void anAreaWithoutSubAreasIsTheAreaPicked() {
        SelectAreaActivity activity = open("liming", "account");
        pick(activity, "广东省");
        // This city has no sub-areas, so the city itself is saved as the picked area.
        pick(activity, "东莞市");

        assertTrue(LoginScreens.await(activity::isFinishing));
        Domain domain = JsonUtils.fromJson(SpUtils.getString("sp_domain_detail_temporary", ""), Domain.class);
        assertEquals("441900", domain.getAreaId());
    }

    @Test
    public void anAreaWithoutPortalIsRefused() {
        SelectAreaActivity activity = open("liming", "account");
        pick(activity, "新疆维吾尔自治区");
        pick(activity, "乌鲁木齐市");

        assertTrue(LoginScreens.await(() -> "该地区暂未开通服务".equals(ToastText.latest())));
        assertFalse(activity.isFinishing());
        // The empty default shows that nothing was stored under the key.
        assertEquals("", SpUtils.getString("sp_domain_detail_temporary", ""));
    }
}
