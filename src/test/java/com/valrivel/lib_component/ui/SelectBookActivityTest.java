/*
 * Opens SelectBookActivity for subject "02" with a preselected book, for a logged-in parent whose
 * saved stage has grade and term 0001. The book list comes from the test backend, and the stage
 * label is built from the saved grade and term names. Tapping the label starts StageSelectActivity
 * for a result. Tapping the second book and then the page's last child saves that book on the
 * backend, posts a RefreshPageEvent on LiveBus and finishes the activity.
 */
package com.valrivel.lib_component.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.RefreshPageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.CoreGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectBookActivityTest extends BackendTest {

    @Test
    public void theSubjectsBooksComeFromTheBackendAndTheTappedOneIsSaved() {
        CoreSession.logIn("parent21");
        // The preference key is the prefix joined with the user id, so this stage belongs to
        // parent21 only.
        SpUtils.putString("sp_user_stage_selected" + "parent21",
                "{\"stageCode\":\"0001\",\"gradeCode\":\"0001\",\"gradeName\":\"一年级\",\"termCode\":\"0001\",\"termName\":\"上学期\"}");
        List<RefreshPageEvent> refresh = new ArrayList<>();
        androidx.lifecycle.Observer<RefreshPageEvent> listener = refresh::add;
        // observeForever has no lifecycle to end it, so the same listener instance is removed by
        // hand at the end.
        LiveBus.get(RefreshPageEvent.class).observeForever(listener);
        ActivityController<SelectBookActivity> screen = Robolectric.buildActivity(SelectBookActivity.class,
                new Intent().putExtra("subjectCode", "02").putExtra("bookId", "book-math-1a")).setup();
        SelectBookActivity activity = screen.get();
        RecyclerView books = activity.findViewById(R.id.rvBooks);

        assertTrue(CoreSession.awaitMain(() -> {
            // Rows exist only after the RecyclerView is laid out, so each poll lays out the window
            // first; 2 is the number of books served for this subject.
            LoginScreens.layout(activity.getWindow().getDecorView());
            return books.getChildCount() == 2;
        }));
        // The saved grade name and term name, joined with one space.
        assertEquals("一年级 上学期", ((TextView) activity.findViewById(R.id.tvStage)).getText().toString());
        // Switching the grade opens the grade picker for this subject.
        activity.findViewById(R.id.tvStage).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult grade = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.solrino.module_main.ui.activity.StageSelectActivity.class.getName(), grade.intent.getComponent().getClassName());
        // The picker is started for a result under this request code, and the subject code travels
        // with it.
        assertEquals(110, grade.requestCode);
        assertEquals("02", grade.intent.getStringExtra("subjectCode"));

        // The book passed in is marked; a tap moves the mark, the button saves it.
        assertEquals(View.VISIBLE, books.getChildAt(0).findViewById(R.id.igvTopIcon).getVisibility());
        // Moves the mark from the preselected first row to the second book.
        books.getChildAt(1).performClick();
        ViewGroup page = (ViewGroup) activity.binding.getRoot();
        // The save button is the last child of the binding root.
        page.getChildAt(page.getChildCount() - 1).performClick();

        assertTrue(CoreSession.awaitMain(activity::isFinishing));
        // The backend keys the last chosen book by user id and subject code joined with a slash.
        assertEquals("book-math-1a-bs", CoreGroup.get().lastBooks.get("parent21/02"));
        // The posted event carries the newly chosen id, not the one passed in.
        assertEquals("book-math-1a-bs", refresh.get(0).getBookId());
        LiveBus.get(RefreshPageEvent.class).removeObserver(listener);
    }
}
