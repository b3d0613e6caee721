/*
 * Builds the parent me tab the way the tab host would, then checks it against the test backend. It
 * covers the header's name, stored grade, coins, coupons, orders and member banner, the loaded
 * page template with its five-item menu, and the targets of the grade, wallet and member clicks.
 * State is seeded in SpUtils and the template cache before the fragment exists. The After method
 * clears that state and the in-memory VcmStorage cache so no other test sees it.
 */
package com.solrino.module_me;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.module_main.ui.activity.SelectGradeActivity;
import com.solrino.module_me.databinding.MeListHeaderviewBinding;
import com.solrino.module_me.viewmodel.MeFragmentViewModel;
import com.valrivel.lib_component.cache.VcmStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import app.route.UrlFragmentRouter;
import app.template.TemplateRepository;
import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentParentTest extends BackendTest {
    private static final String USER = "p13800000001";

    @After
    public void forget() {
        VcmStorage.INSTANCE.memory.clear();
        SpUtils.remove("user_vip_info");
        SpUtils.remove("sp_user_stage_selected" + USER);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void headerShowsTheUserAndProductsAndOpensTheirPages() {
        CoreSession.logIn(USER);
        // Of this stored choice, only gradeName is asserted below.
        SpUtils.putString("sp_user_stage_selected" + USER,
                "{\"stageCode\":\"0001\",\"gradeCode\":\"0003\",\"gradeName\":\"三年级\",\"termCode\":\"0001\"}");
        // As the tab host's grant check leaves it: the area sells products (permitsell 0).
        SpUtils.putString("user_vip_info", "{\"permitsell\":0}");
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        TestRoutes.serve("/Web/common");
        // The template sync (the tab host starts it) stores the served pages.
        TemplateRepository.fetchVersionTask();
        // The key is the alias from the link below, an underscore, and the backend URL without its
        // http or https prefix.
        String page = "7091276982536315715_" + Backend.start().url().replaceAll("^http[s]?://", "");
        assertTrue(CoreSession.awaitMain(() -> VcmStorage.INSTANCE.getCache(page) != null));

        // The me tab as the tab host creates it for its template link.
        Fragment me = UrlFragmentRouter.INSTANCE.createFragment("我的",
                "7091276982536315720.json?type=7091276982536315716&alias=7091276982536315715", 3);
        org.robolectric.android.controller.ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = host.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // The cast fails the test with a ClassCastException if the router created any other
        // fragment type for this link.
        MeFragmentParent tab = (MeFragmentParent) me;
        MeListHeaderviewBinding header = tab.headerBinding;

        assertEquals("家长" + USER, text(header.nameText));
        assertEquals("三年级", text(header.gradeName));
        // U-coins (the seeded credits), usable coupons, orders and the member suite in force.
        assertTrue(LoginScreens.await(() -> "120".equals(text(header.uberNumText))));
        assertTrue(LoginScreens.await(() -> "2".equals(text(header.couponNumText))));
        assertEquals("3", text(header.myOrderNumText));
        // Days left are counted from today to the seeded end date, so the expected banner text
        // follows the day the test runs.
        long left = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2099-12-31"));
        assertEquals("您已获得优教会员权益" + left + "天", text(header.vipTitleText));
        assertEquals("已有2位家长为孩子开通优教会员", text(header.vipDescText));
        assertEquals("立即查看", text(header.buyText));

        // The page's template is loaded; the list shows the header and the menu row.
        MeFragmentViewModel model = tab.viewModel;
        // The page data is awaited before its first component, grouplist, is read.
        assertTrue(CoreSession.awaitMain(() -> model.getPageData().getValue() != null));
        assertEquals("grouplist", model.getPageData().getValue().getComponent().get(0).getComponent());
        RecyclerView list = tab.binding.rvComponentList;
        // Forcing layout creates the list's rows so the nested rvMenu can be found by id.
        LoginScreens.layout(list);
        RecyclerView menu = list.findViewById(com.valrivel.lib_component.R.id.rvMenu);
        assertEquals(5, menu.getAdapter().getItemCount());

        header.gradeText.performClick();
        Intent grade = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectGradeActivity.class.getName(), grade.getComponent().getClassName());
        // A default of true makes the assertion fail when the extra is missing, so it proves
        // isLogin was sent as false.
        assertFalse(grade.getBooleanExtra("isLogin", true));
        header.walletLayout.performClick();
        assertEquals(Backend.start().url() + "/mobparty/myOrder",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        header.memberLayout.performClick();
        assertEquals(Backend.start().url() + "/mobparty/vipList",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        host.pause().stop().destroy();
    }
}
