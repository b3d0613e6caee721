/*
 * Drives a platform 5 share from a page through to the backend under Robolectric. pageOf logs a
 * user in and waits for the login service to store that user's details. It then opens
 * CommonWebActivity on the served notice page and returns a bridge that calls the app as the page
 * would. The test shares once as a parent, then swaps the global config to report a teacher app
 * and shares as a teacher. It reads each class's newest topic through lastTopic. Opened screens
 * collect in one list, which the after-method tears down along with the stored details and the
 * original config.
 */
package com.solrino.module_web.share;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.solrino.module_web.R;
import com.solrino.module_web.share.widget.ShareClassDilaog;
import com.solrino.module_web.ui.CommonWebActivity;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_base.config.IAppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Backend;
import server.ShareGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import testsupport.PageBridge;
import testsupport.ToastText;
import testsupport.WebEngine;
import ui.UserSessionView;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.LoginScreens.popup;

/**
 * A page shared to the class circle (platform 5): the topic is added on the portal, to the
 * child's class for a parent, to the classes a teacher picks in the teacher app.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassCircleShareTest extends BackendTest {
    /**
     * Captured before any test change, so the after-method can put it back. The teacher half
     * replaces the global config with a proxy that forwards to this object.
     */
    private final IAppConfig config = AppConfig.getInstance().getConfig();
    /**
     * Holds every screen pageOf opens, in opening order. The test reads index 1 as the teacher's
     * page, so the parent's pageOf call must come first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void noEarlierCalls() {
        PageBridge.noEarlierCalls();
    }

    /**
     * Restores the global config, drops the stored user details and takes each opened screen
     * through pause, stop and destroy. JUnit runs this even after a failed assertion, so the next
     * test starts from the same global state.
     */
    @After
    public void parentApp() {
        AppConfig.getInstance().config(config);
        SpUtils.remove("user_detail_info");
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** The user logged in, with the details the app loads after a login (the login service's). */
    private PageBridge pageOf(String user, boolean teacher) {
        CoreSession.logIn(user);
        // Removed first, so the wait below succeeds only once fresh details for this user are
        // written, not on a value left by an earlier login.
        SpUtils.remove("user_detail_info");
        // Looked up through the router by path, so the test uses whatever implementation the login
        // module registers under it.
        UserSessionView session = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
        if (teacher) {
            session.logout(); // for a teacher: loads the teacher's classes
        } else {
            // For a parent, the details come through the login-required callback instead.
            session.onLoginRequired();
        }
        // Asserting the wait's result makes a timeout fail here rather than later, in the share
        // assertions.
        assertTrue(CoreSession.awaitMain(() -> !SpUtils.getString("user_detail_info", "").isEmpty()));
        // setup() takes the activity through create, start and resume, so its web view exists
        // before WebEngine loads it.
        ActivityController<CommonWebActivity> screen = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent().putExtra("url", Backend.start().url() + "/web/notice.html")).setup();
        screens.add(screen);
        WebEngine.load(screen.get().webView);
        return new PageBridge(screen.get());
    }

    /**
     * Returns the newest topic the backend recorded for a class. A class that was never shared to
     * has no list, so this throws rather than returning a stale topic.
     */
    private static JsonObject lastTopic(String classId) {
        List<JsonObject> topics = ShareGroup.get().topics.get(classId);
        return topics.get(topics.size() - 1);
    }

    @Test
    public void aParentSharesToTheChildsClassATeacherToTheClassesPicked() {
        String url = Backend.start().url() + "/web/notice.html";
        PageBridge parent = pageOf("p13800000001", false);
        // No id is given here, and a parent gets no picker: the share is answered at once with
        // code 0. The JSON is concatenated by hand, so url must contain no quote character.
        parent.call("webShareDirect", "{\"platform\":\"5\",\"title\":\"班级通知\",\"desc\":\"本周五下午家长会。\",\"pageUrl\":\"" + url + "\"}");
        assertEquals("onUxSharedReq('5','0')", parent.answer("onUxSharedReq"));
        JsonObject topic = lastTopic("c301");
        assertEquals("p13800000001", topic.get("user").getAsString());
        // A page without a resource id: its description is the topic's text, source 5.
        assertEquals("本周五下午家长会。", topic.get("content").getAsString());
        assertEquals(5, topic.get("shareSource").getAsInt());
        assertEquals(url, topic.get("resourceMobileUrl").getAsString());

        // The teacher app: the teacher picks among the classes.
        AppConfig.getInstance().config((IAppConfig) Proxy.newProxyInstance(IAppConfig.class.getClassLoader(),
                new Class<?>[]{IAppConfig.class}, (proxy, method, args) ->
                        method.getName().equals("isTeacherApp") ? Boolean.TRUE : method.invoke(config, args)));
        PageBridge teacher = pageOf("t13600000001", true);
        // Moves Robolectric's clock a second ahead so the teacher's share does not fall at the
        // same instant as the parent's.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // This time an id is given; the assertions below tie it to the fixed content and source 4.
        teacher.call("webShareDirect", "{\"platform\":\"5\",\"id\":\"res-9\",\"title\":\"口算练习\",\"pageUrl\":\"" + url + "\"}");
        // The second screen in the list is the teacher's page, which the class picker dialog opens
        // over.
        CommonWebActivity page = (CommonWebActivity) screens.get(1).get();
        assertTrue(CoreSession.awaitMain(() -> popup(page, ShareClassDilaog.class) != null));
        ShareClassDilaog picker = popup(page, ShareClassDilaog.class);
        // Confirming with nothing picked only raises the toast. The same picker object is used
        // afterwards, so it must have stayed open.
        picker.findViewById(R.id.ok).performClick();
        assertTrue(LoginScreens.await(() -> "请选择班级".equals(ToastText.latest())));
        // Ticks one class by its label; the topic for it is then expected under c302.
        PageBridge.tap(picker, "三年级（2）班");
        picker.findViewById(R.id.ok).performClick();
        assertEquals("onUxSharedReq('5','0')", teacher.answer("onUxSharedReq"));
        topic = lastTopic("c302");
        assertEquals("t13600000001", topic.get("user").getAsString());
        // A resource: the fixed text, source 4; the class not picked got nothing.
        assertEquals("App分享的班级圈", topic.get("content").getAsString());
        assertEquals(4, topic.get("shareSource").getAsInt());
        // c301's newest topic is still the parent's, which shows the teacher's share went only to
        // the class picked.
        assertEquals("p13800000001", lastTopic("c301").get("user").getAsString());
    }
}
