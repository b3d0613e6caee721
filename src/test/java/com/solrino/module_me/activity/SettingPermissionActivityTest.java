/*
 * Checks the permission screen as a logged-in user who has accepted the privacy policy. With only
 * the camera and storage reading granted, the list lays out four rows, camera shown as on and
 * storage as needing setup. A row's action opens the system application-details settings for this
 * package. The title bar's right action, once confirmed, withdraws consent, logs out and finishes
 * the screen, and the @After method removes the stored consent afterwards.
 */
package com.solrino.module_me.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.module_me.R;
import com.valrivel.lib_widget.dialog.ConfirmPopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.privacy.PrivacyPolicyManager;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import util.SpStore;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingPermissionActivityTest extends BackendTest {

    /** The consent lives in SpStore, which outlives the test. */
    @After
    public void consentAsBefore() {
        // commit() writes synchronously, so the removal is done before any later test reads the
        // flag.
        SpStore.getDefault().prefs.edit().remove(PrivacyPolicyManager.KEY_PRIVACY_ALLOWED).commit();
    }

    private static String row(RecyclerView rows, int position, int id) {
        // getChildAt counts attached views, so position matches the adapter position only while
        // every row is laid out, as all four are here.
        return ((TextView) rows.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void groupsShowTheirStateAndWithdrawingConsentLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        CoreSession.logIn("p13800000001");
        // Consent is set up front so the final assertion can show that withdrawing it turns
        // isAllowed to false.
        PrivacyPolicyManager.getInstance().setAllowed(true);
        // Storage needs both of its permissions; only reading is granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingPermissionActivity screen = Robolectric.buildActivity(SettingPermissionActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvPermission);
        // Each poll lays out the whole window so the RecyclerView attaches its rows; it passes
        // once exactly four are present.
        assertTrue(LoginScreens.await(() -> {
            LoginScreens.layout(screen.getWindow().getDecorView());
            return rows.getChildCount() == 4;
        }));
        assertEquals("相机", row(rows, 0, R.id.tvTitle));
        assertEquals("已开启", row(rows, 0, R.id.tvAction));
        assertEquals("去设置", row(rows, 1, R.id.tvAction));
        assertEquals("存储", row(rows, 2, R.id.tvTitle));
        assertEquals("去设置", row(rows, 2, R.id.tvAction));

        // Row 1's permission was not granted, and its action starts the application-details
        // settings intent checked below.
        rows.getChildAt(1).findViewById(R.id.tvAction).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        screen.findViewById(R.id.tv_right_action).performClick();
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(screen, ConfirmPopupView.class) != null));
        LoginScreens.popup(screen, ConfirmPopupView.class).confirmView.performClick();
        // Confirming the popup finishes the screen at once, clears user_info and withdraws
        // consent.
        assertTrue(screen.isFinishing());
        assertEquals("", SpUtils.getString("user_info", ""));
        assertFalse(PrivacyPolicyManager.getInstance().isAllowed());
    }
}
