/*
 * Walks the account security screen through binding and unbinding. With no binding, the button
 * reads as bind. A click without the package installed shows a toast and binds nothing. With the
 * package installed and a sign-in identity set, one click binds the union id on the backend and
 * the next unbinds it. Each row's click is then checked by the URL or activity it starts. The
 * After method clears the identity and the backend binding so neither carries into other tests.
 */
package com.solrino.module_me.activity;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.module_me.databinding.MeActivityAccountSecurityBindingImpl;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Backend;
import server.CoreGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.ToastText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest extends BackendTest {
    private static final String USER = "p13800000001b";

    @After
    public void noWechat() {
        UMShareAPI.setAuthIdentity(null, null, null);
        CoreGroup.get().wechat.remove(USER);
    }

    private static String label(TextView view) {
        return view.getText().toString();
    }

    /**
     * Reads the next start from the shared queue, so each call pairs with exactly one click before
     * it.
     */
    private static String nextUrl() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void wechatIsBoundThroughSignInAndUnboundAndTheRowsOpenTheirPages() {
        CoreSession.logIn(USER);
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        TestRoutes.serve("/Web/common");
        ActivityController<AccountSecurityActivity> screen = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        AccountSecurityActivity activity = screen.get();
        TextView button = activity.binding.tvSecurityBin;
        // Bind status 0 goes with the bind label asserted next.
        assertTrue(LoginScreens.await(() -> Integer.valueOf(0).equals(activity.viewModel.getBindStatus().getValue())));
        assertEquals("绑定", label(button));

        // A phone without WeChat: sign-in says so and nothing is bound.
        button.performClick();
        assertTrue(LoginScreens.await(() -> "手机上没有安装微信".equals(ToastText.latest())));
        assertNull(CoreGroup.get().wechat.get(USER));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        // The package must be visible to the package manager before the second click, because the
        // first click was refused while it was absent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Of the three values, only the first is what the backend stores, as the assertion below
        // shows.
        UMShareAPI.setAuthIdentity("wx-union-3003", "wx-open-3003", "微信用户");
        button.performClick();
        assertTrue(LoginScreens.await(() -> "解绑".equals(label(button))));
        assertEquals("wx-union-3003", CoreGroup.get().wechat.get(USER));
        button.performClick();
        assertTrue(LoginScreens.await(() -> "绑定".equals(label(button))));
        assertNull(CoreGroup.get().wechat.get(USER));

        String portal = Backend.start().url() + "/ucsui/usercentermobile/";
        activity.binding.rlItemOne.performClick();
        assertEquals(portal + "parentManagement/bindPhone", nextUrl());
        activity.binding.rlItemThree.performClick();
        assertEquals(portal + "changePafterL", nextUrl());
        ((MeActivityAccountSecurityBindingImpl) activity.binding).tvStatusTwo.performClick();
        assertEquals(portal + "cancelAccount", nextUrl());
        activity.binding.rlItemFour.performClick();
        assertEquals(SettingPermissionActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy();
    }
}
