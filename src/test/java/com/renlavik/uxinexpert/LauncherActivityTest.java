/*
 * Tests the launcher's privacy consent and the screen it moves to next. Without consent it shows
 * the consent dialog, and confirming stores consent and starts login while refusing just finishes.
 * With consent and a stored user it goes straight to the main screen and passes the message extras
 * on. For the whole class the privacy list URL points at a local address so the built-in text is
 * used, and each test starts with empty preferences and no PrivacyPolicyManager instance.
 */
package com.renlavik.uxinexpert;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.login.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.privacy.PrivacyPolicyManager;
import util.SpStore;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Read once when the class loads, so the value from before these tests can be put back
     * afterwards.
     */
    private static final String PRIVACY_LIST_URL = System.getProperty("uxin.privacy_list_url");

    /** The application's start fetches the privacy list; here it can't be had. */
    @BeforeClass
    public static void noPrivacyList() {
        // A loopback address keeps the fetch local, so it fails without reaching the network.
        System.setProperty("uxin.privacy_list_url", "http://127.0.0.1:9/list.json");
    }

    @AfterClass
    public static void privacyList() {
        System.setProperty("uxin.privacy_list_url", PRIVACY_LIST_URL);
    }

    @Before
    public void clearPrefs() {
        // SpStore keeps its preferences across tests; each test starts with none stored.
        SpStore.getDefault().prefs.edit().clear().commit();
        // The manager is held in a static field; dropping it makes the next getInstance read the
        // cleared preferences.
        PrivacyPolicyManager.instance = null;
    }

    private LauncherActivity open(Intent intent) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Idling the main looper runs whatever onCreate posted, such as the dialog or the hand-off
        // to the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    @Test
    public void consentIsAskedWithTheBuiltInTextWhenNoListCameAndConfirmingItStoresItAndLeavesForLogin() {
        Application app = RuntimeEnvironment.getApplication();
        LauncherActivity launcher = open(new Intent());
        View decor = launcher.getWindow().getDecorView();
        TextView title = decor.findViewById(R.id.tv_title);
        // The title is the manager's built-in topic, because no list could be fetched.
        assertEquals(PrivacyPolicyManager.TOPIC, title.getText().toString());
        assertFalse(launcher.isFinishing());

        decor.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PrivacyPolicyManager.getInstance().isAllowed());
        assertTrue(launcher.isFinishing());
        assertEquals(com.solrino.login.ui.activity.LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingConsentFinishesAndStoresNothing() {
        LauncherActivity launcher = open(new Intent());
        // Refusing consent finishes the launcher without starting any screen or storing consent.
        launcher.getWindow().getDecorView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(launcher.isFinishing());
        assertFalse(PrivacyPolicyManager.getInstance().isAllowed());
    }

    @Test
    public void withConsentAndAStoredUserItOpensMainWithTheMessageExtras() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter is pointed at this test's application, so the main screen it starts shows up in
        // shadowOf(app).
        TestRoutes.startFrom(app);
        PrivacyPolicyManager.getInstance().setAllowed(true);
        SpUtils.putString("user_info", "{\"userName\":\"p1\"}");

        // msgType and url are arbitrary values; the check is only that they arrive unchanged on
        // the main screen's intent.
        LauncherActivity launcher = open(new Intent().putExtra("msgType", 14).putExtra("url", "http://127.0.0.1/msg"));

        assertTrue(launcher.isFinishing());
        // No consent view is inflated when consent has already been stored.
        assertNull(launcher.getWindow().getDecorView().findViewById(R.id.tv_confirm));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(com.solrino.module_main.MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(14, next.getIntExtra("msgType", -1));
        assertEquals("http://127.0.0.1/msg", next.getStringExtra("url"));
    }
}
