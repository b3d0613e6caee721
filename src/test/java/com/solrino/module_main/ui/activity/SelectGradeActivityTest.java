/*
 * Drives the grade picker opened from login against the test backend. The 6-3 list loads first,
 * with the 5-4 list hidden and completion disabled. The switch text flips to the 5-4 list, and
 * picking a grade inside its junior-school group enables completion. Completing saves the choice
 * on the backend and in SpUtils, then starts MainActivity. The named helper finds shown text
 * anywhere in a view tree, and layout passes are forced so RecyclerView rows exist before they are
 * searched.
 */
package com.solrino.module_main.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.google.gson.JsonObject;
import com.solrino.module_main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.CoreGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectGradeActivityTest extends BackendTest {

    /** The shown grade (or stage) named so in the list, or null. */
    private static TextView named(View view, String text) {
        // Depth-first search: the view itself is tested first, then each child in order, so the
        // first match in layout order wins. A leaf ends the loop at once because the instanceof
        // test sits in the loop condition.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = named(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void gradesOfBothSystemsComeFromTheBackendAndThePickedOneIsSavedBeforeMain() {
        Application app = RuntimeEnvironment.getApplication();
        CoreSession.logIn("parent51");
        TestRoutes.startFrom(app);
        // isLogin true marks the screen as opened from login. The end of the test checks this
        // through the isFromLoginActivity extra on the started main screen.
        ActivityController<SelectGradeActivity> screen = Robolectric.buildActivity(SelectGradeActivity.class,
                new Intent().putExtra("isLogin", true)).setup();
        SelectGradeActivity activity = screen.get();
        View page = activity.getWindow().getDecorView();
        RecyclerView liusan = activity.binding.liusanList;
        RecyclerView wusi = activity.binding.wusiList;

        // No grade stored yet: the 6-3 list (six primary grades) shows, nothing can be completed.
        assertTrue(CoreSession.awaitMain(() -> {
            LoginScreens.layout(page);
            // The 5-4 data is counted through getGradeItemsWusi rather than by views, because that
            // list is GONE here and lays out no rows.
            return named(liusan, "六年级") != null && named(liusan, "七年级") != null && activity.getGradeItemsWusi().size() == 3;
        }));
        assertEquals(View.GONE, wusi.getVisibility());
        assertEquals("切换到五四制年级", activity.binding.switchText.getText().toString());
        assertFalse(activity.binding.completeText.isEnabled());

        // Switched to 5-4: its junior school starts at grade six.
        activity.binding.switchText.performClick();
        assertEquals(View.VISIBLE, wusi.getVisibility());
        assertEquals("切换到六三制年级", activity.binding.switchText.getText().toString());
        LoginScreens.layout(page);
        // The grade is looked up inside the rvItem list of the group whose label is 初中, found
        // through that label's parent, so the click lands on the grade listed under that stage.
        RecyclerView junior = (RecyclerView) ((ViewGroup) named(wusi, "初中").getParent())
                .findViewById(com.solrino.module_main.R.id.rvItem);
        named(junior, "六年级").performClick();
        assertTrue(activity.binding.completeText.isEnabled());
        activity.binding.completeText.performClick();

        assertTrue(CoreSession.awaitMain(activity::isFinishing));
        JsonObject saved = CoreGroup.get().stageChoices.get("parent51");
        // The three codes are joined with slashes so one assertion covers stage, grade and system;
        // 54 is the eduYears value of the 5-4 list.
        assertEquals("0002/0006/54", saved.get("stageCode").getAsString() + "/" + saved.get("gradeCode").getAsString()
                + "/" + saved.get("eduYears").getAsString());
        assertTrue(SpUtils.getString("sp_user_stage_selected" + "parent51", "").contains("\"eduYears\":\"54\""));
        // Opened from the login: the main page follows.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isFromLoginActivity", false));
        screen.pause().stop().destroy();
        // The stored keys are removed so later tests for this user start with no grade stored.
        for (String key : new String[]{"sp_user_stage_selected" + "parent51", "sp_eduyears_liusan_data", "sp_eduyears_wusi_data"}) {
            SpUtils.remove(key);
        }
    }
}
