/*
 * Drives the sync-learning channel card end to end against the test backend. The test logs a user
 * in with a stored stage, points the routes at the test application and fetches the template
 * version so the sync cache fills, then adds a ChannelFragment to a bare activity. It then follows
 * the card from the book name to the book picker, from a module to the video player, and from Next
 * and the catalogue pop to progress saved on the server. forgetStores runs both before and after
 * each test, so cached templates and the database never carry over between tests.
 */
package app.widget.component;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.cache.SyncDatabase;
import com.valrivel.lib_component.cache.VcmStorage;
import com.valrivel.lib_component.ui.SelectBookActivity;
import com.valrivel.lib_component.ui.fragment.ChannelFragment;
import com.valrivel.lib_component.view.pop.MuluPop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.template.TemplateRepository;
import server.Backend;
import server.CoreGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncWidgetTest extends BackendTest {

    /**
     * The stored templates and the sync database outlive a test in the app's static stores: each
     * test starts and ends with none.
     */
    @Before
    @After
    public void forgetStores() {
        VcmStorage.INSTANCE.memory.clear();
        SyncDatabase.Companion.setDatabaseNull();
    }

    /**
     * Set in the test before text(...) is used, since the helper reads views from this activity's
     * window.
     */
    private AppCompatActivity activity;

    /**
     * Lays out the whole decor first so that views the fragment added are measured before they are
     * read. It returns null while the view is not in the hierarchy yet, which lets the await loops
     * poll until the view appears.
     */
    private String text(int id) {
        LoginScreens.layout(activity.getWindow().getDecorView());
        View view = activity.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * Takes the next intent started on the test application, or null if there is none. Each call
     * consumes one intent, so checks must read them in the order the clicks started them.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theSyncCardOpensBooksCataloguesAndModules() {
        CoreSession.logIn("parent24");
        // The stage key has the account appended, so it must match the user logged in above. The
        // stage, grade and term codes choose the grade whose first book the card shows.
        SpUtils.putString("sp_user_stage_selected" + "parent24",
                "{\"stageCode\":\"0001\",\"gradeCode\":\"0001\",\"termCode\":\"0001\"}");
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        // This route is served by a plain activity, so the intent started for it, with its url
        // extra, can be read even though the screen's own module is not built.
        TestRoutes.serve("/Media/pvideo");
        TemplateRepository.fetchVersionTask();
        String sync = "sync_" + Backend.start().url().replaceAll("^http[s]?://", "");
        // Waiting here lets the fragment find the template in the cache when it starts.
        assertTrue(CoreSession.awaitMain(() -> VcmStorage.INSTANCE.getCache(sync) != null));
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the controller's activity before setup, because AppCompat views need
        // a Theme.AppCompat theme when they are inflated.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = screen.setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the waits
        // below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                ChannelFragment.newInstance2("channel_sync.json?type=channel&alias=sync", 0, "同步学习")).commitNow();

        // The last book read (none yet: the grade's first) and its first catalogue.
        assertTrue(LoginScreens.await(() -> "数学 一年级上册".equals(text(R.id.tvBookName)) && "数一数".equals(text(R.id.tvCataName))));
        activity.findViewById(R.id.tvBookName).performClick();
        Intent book = started();
        assertEquals(SelectBookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("02", book.getStringExtra("subjectCode"));
        assertEquals("book-math-1a", book.getStringExtra("bookId"));

        // A video module plays in the video player.
        assertTrue(LoginScreens.await(() -> {
            RecyclerView sections = activity.findViewById(R.id.rvSync);
            return text(R.id.tvBookName) != null && sections.getChildCount() > 0
                    && ((ViewGroup) sections.getChildAt(0).findViewById(R.id.rvItems)).getChildCount() > 0;
        }));
        RecyclerView sections = activity.findViewById(R.id.rvSync);
        ((ViewGroup) sections.getChildAt(0).findViewById(R.id.rvItems)).getChildAt(0).performClick();
        // A one-element array lets the lambda keep the intent it polled, because a local variable
        // captured by a lambda must be effectively final.
        Intent[] video = new Intent[1];
        assertTrue(LoginScreens.await(() -> (video[0] = started()) != null));
        assertEquals(Backend.start().url() + "/files/res-101.mp4", video[0].getStringExtra("url"));

        // Next saves the following catalogue on the server.
        activity.findViewById(R.id.igvNext).performClick();
        assertTrue(LoginScreens.await(() -> "比多少".equals(text(R.id.tvCataName))));
        // Progress is stored per user and book under the key "account/bookId", and its value is
        // the id of the catalogue now shown.
        assertEquals("m1a-u1-2", CoreGroup.get().progress.get("parent24/book-math-1a"));

        // The catalogue tree: a leaf saves its progress.
        activity.findViewById(R.id.switctMulu).performClick();
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(activity, MuluPop.class) != null));
        MuluPop mulu = LoginScreens.popup(activity, MuluPop.class);
        RecyclerView tree = mulu.findViewById(R.id.rvMulus);
        // The unit being read is open, its catalogue marked from the saved progress.
        assertTrue(LoginScreens.await(() -> {
            LoginScreens.layout(mulu);
            // Five rows means the tree has opened the unit being read; row 2 is its current
            // catalogue.
            return tree.getChildCount() == 5
                    && "正在学".equals(((TextView) tree.getChildAt(2).findViewById(R.id.tvLearning)).getText().toString());
        }));
        assertEquals("比多少", ((TextView) tree.getChildAt(2).findViewById(R.id.tvText)).getText().toString());
        // Row 4 is a unit row, and tapping it saves the unit's own id, m1a-u3, as the progress
        // rather than a catalogue id.
        tree.getChildAt(4).performClick();
        assertTrue(LoginScreens.await(() -> "第三单元 1~5的认识".equals(text(R.id.tvCataName))));
        assertEquals("m1a-u3", CoreGroup.get().progress.get("parent24/book-math-1a"));
    }
}
