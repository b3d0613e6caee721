/*
 * Checks the grade-and-term dialog that StageSelectActivity shows. A stored 6-3 choice is written
 * to SpUtils before launch, and its grade and term rows must come up selected. Picking another
 * grade and term and confirming finishes the activity with RESULT_OK. The new codes are then
 * written both to SpUtils and to the backend's stageChoices.
 */
package com.solrino.module_main.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solrino.module_main.ui.view.stage.StageSelectNewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.CoreGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StageSelectActivityTest extends BackendTest {

    /** The grade or term in the row at the position (0: the list's header). */
    private static TextView cell(RecyclerView list, int position) {
        // getChildAt indexes laid-out children, so a position matches an adapter row only while
        // each list starts at its first row, with the header at 0.
        return list.getChildAt(position).findViewById(com.solrino.module_main.R.id.tvName);
    }

    @Test
    public void theStoredGradeAndTermArePickedAndTheChangedOnesAreSavedWithResultOk() {
        CoreSession.logIn("parent52");
        String key = "sp_user_stage_selected" + "parent52";
        // The stored state the dialog must reflect: gradeCode 0003 and termCode 0002 land on grade
        // row 3 and term row 2. Each row sits one past its zero-based index because of the list's
        // header.
        SpUtils.putString(key, "{\"stageCode\":\"0001\",\"gradeCode\":\"0003\",\"gradeName\":\"三年级\","
                + "\"termCode\":\"0002\",\"termName\":\"下学期\",\"eduYears\":\"63\"}");
        ActivityController<StageSelectActivity> screen = Robolectric.buildActivity(StageSelectActivity.class).setup();
        StageSelectActivity activity = screen.get();

        // The 6-3 system's primary grades come from the backend; the stored grade and term are marked.
        assertTrue(CoreSession.awaitMain(() -> LoginScreens.popup(activity, StageSelectNewDialog.class) != null));
        StageSelectNewDialog dialog = LoginScreens.popup(activity, StageSelectNewDialog.class);
        RecyclerView grades = dialog.binding.gradeList;
        RecyclerView terms = dialog.binding.teamList;
        assertTrue(CoreSession.awaitMain(() -> {
            LoginScreens.layout(dialog);
            // Seven grade children are the header plus six grades; three term children are the
            // header plus two terms.
            return grades.getChildCount() == 7 && terms.getChildCount() == 3;
        }));
        assertEquals("选择年级学期", dialog.binding.title.getText().toString());
        assertTrue(cell(grades, 3).isSelected());
        assertTrue(cell(terms, 2).isSelected());

        // Fifth grade, first term, confirmed.
        assertEquals("五年级", cell(grades, 5).getText().toString());
        cell(grades, 5).performClick();
        cell(terms, 1).performClick();
        dialog.binding.confirmButton.performClick();

        // The finish and the result code are checked at once, but the stored value is awaited, so
        // the save may land after the activity has finished.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(CoreSession.awaitMain(() -> SpUtils.getString(key, "").contains("\"termCode\":\"0001\"")));
        assertTrue(SpUtils.getString(key, "").contains("\"gradeCode\":\"0005\""));
        JsonObject saved = CoreGroup.get().stageChoices.get("parent52");
        assertEquals("0005/63", saved.get("gradeCode").getAsString() + "/" + saved.get("eduYears").getAsString());
        screen.pause().stop().destroy();
        for (String done : new String[]{key, "sp_eduyears_liusan_data"}) {
            SpUtils.remove(done);
        }
    }
}
