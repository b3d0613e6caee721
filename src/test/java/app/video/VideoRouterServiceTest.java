package app.video;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.module_video.R;
import com.valrivel.module_video.widget.UbiSuccessPop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import app.report.UbiDataReporter;
import server.Backend;
import server.CoreGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import ui.VideoLauncher;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoRouterServiceTest extends BackendTest {

    @After
    public void noUploadBase() {
        UbiDataReporter.setBaseUrl(null);
    }

    @Test
    public void rewardsAreReportedToTheUploadBaseAndShownOrPosted() {
        CoreSession.logIn("parent33");
        // Frames come with the clock, as on a device (Robolectric otherwise runs the pop's
        // animations, and its timed dismissal, inside one idle).
        ShadowChoreographer.setPaused(true);
        TestRoutes.startFrom(RuntimeEnvironment.getApplication());
        CoreGroup.get().credits.remove("parent33/7");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity main = screen.get();
        VideoLauncher video = (VideoLauncher) ARouter.getInstance().build("/router_module_video/service_video").navigation();
        video.openVideo(Backend.start().url());

        // A new registration's reward (as MainActivity reports it): the pop, then the flag is off.
        SpUtils.putBoolean("sp_register_success", true);
        video.startPlayback(main, "newRegister", "parent33", "4", "area-1", "z", "u_signin_first", null, -1, "注册得积分", 200, false);
        assertTrue(LoginScreens.await(() -> LoginScreens.popup(main, UbiSuccessPop.class) != null));
        UbiSuccessPop pop = LoginScreens.popup(main, UbiSuccessPop.class);
        assertEquals("恭喜注册完成", ((TextView) pop.findViewById(R.id.tvText)).getText().toString());
        assertEquals("+200", ((TextView) pop.findViewById(R.id.tvUbiCount)).getText().toString());
        assertFalse(SpUtils.getBoolean("sp_register_success", true));

        // The daily sign-in (as the login service reports it) posts its count on the bus instead.
        List<String> signCounts = new ArrayList<>();
        LiveBus.get("lb_key_uber_sign_count_get", String.class).observe(main, signCounts::add);
        video.startPlayback(null, "dailySign", "parent33", "4", "area-1", "u", "u_signin", null, -1, "签到得积分", 1, true);
        assertTrue(LoginScreens.await(() -> !signCounts.isEmpty()));
        assertEquals(List.of("1"), signCounts);
        assertEquals(201, (int) CoreGroup.get().credits.get("parent33/7"));

        // A page's own pop (UxinJsCore): its dismissal after the seconds given is handed back.
        List<String> dismissed = new ArrayList<>();
        video.openVideoWithCallback(main, "答对了", 3, 1, 0, () -> dismissed.add("dismissed"));
        assertTrue(LoginScreens.await(() -> !dismissed.isEmpty()));
        screen.pause().stop().destroy();
    }
}
