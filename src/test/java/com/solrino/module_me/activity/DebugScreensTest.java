/*
 * Covers two debug screens that remember their last choice. Picking a skin radio button on
 * TestSkinActivity stores the skin name, and a new instance shows that button checked. A URL typed
 * into TestWebBrowserActivity is trimmed, opened with selfCache false and prefilled in the next
 * instance. The After method restores the default skin and drops the stored URL so neither leaks
 * into other tests.
 */
package com.solrino.module_me.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.android.arouter.core.TestRoutes;
import com.solrino.module_me.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinPreference;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The debug screens: the test skin and the test browser. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @After
    public void asBefore() {
        SkinCompatManager.getInstance().restoreDefaultTheme();
        SpUtils.remove(TestWebBrowserActivity.urlCacheKey);
    }

    @Test
    public void theChosenSkinIsKeptAndShownCheckedNextTime() {
        TestSkinActivity screen = Robolectric.buildActivity(TestSkinActivity.class).setup().get();
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_skin_default)).isChecked());
        screen.findViewById(R.id.rb_skin_black).performClick();
        // A fresh activity below reads this stored name back, and that is what makes its radio
        // button checked.
        assertEquals("night", SkinPreference.getInstance().getSkinName());

        TestSkinActivity again = Robolectric.buildActivity(TestSkinActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_skin_black)).isChecked());
        again.findViewById(R.id.rb_skin_default).performClick();
        assertEquals("", SkinPreference.getInstance().getSkinName());
    }

    @Test
    public void theTypedUrlOpensInTheWebPageAndIsOfferedNextTime() {
        Application app = RuntimeEnvironment.getApplication();
        TestRoutes.startFrom(app);
        TestRoutes.serve("/Web/common");
        TestWebBrowserActivity browser = Robolectric.buildActivity(TestWebBrowserActivity.class).setup().get();
        ((EditText) browser.findViewById(R.id.etText)).setText(" http://127.0.0.1:18080/page ");
        browser.findViewById(R.id.btnGo).performClick();

        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("http://127.0.0.1:18080/page", web.getStringExtra("url"));
        // A default of true makes the check fail when the extra is absent.
        assertFalse(web.getBooleanExtra("selfCache", true));
        // A new instance showing the typed URL proves the URL was stored, not just held by the
        // first activity.
        TestWebBrowserActivity again = Robolectric.buildActivity(TestWebBrowserActivity.class).setup().get();
        assertEquals("http://127.0.0.1:18080/page", ((EditText) again.findViewById(R.id.etText)).getText().toString());
    }
}
