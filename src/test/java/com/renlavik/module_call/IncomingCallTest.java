/*
 * Tests incoming calls end to end. Logging in and opening MainActivity starts
 * CallWebSocketService; the test runs that service by hand from the start intent it captured, then
 * waits for the backend to record the socket's login. ring has the fake backend call the user and
 * builds the CalledRTCActivity the app started, so each test can accept, hang up, drop the socket
 * or log out and then check the call's state on the backend. Every screen built is kept so that
 * close can destroy it along with the service, and close also clears the call keys, stored user
 * data and static callbacks the main screen left behind.
 */
package com.renlavik.module_call;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.core.TestRoutes;
import com.renlavik.module_call.activity.CalledRTCActivity;
import com.renlavik.module_call.service.CallWebSocketService;
import com.solrino.module_main.MainActivity;
import com.valrivel.lib_component.cache.VcmStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.event.AppEvents;
import app.login.LoginServiceImpl;
import app.push3.PushManager;
import server.CallGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.ToastText;
import util.SpUtils;
import yk.CallConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.CoreSession.awaitMain;

/** Incoming calls: the call socket the main screen starts, the call screen, accept, reject, hang-up, logout. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest extends BackendTest {
    private static final String USER = "p13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private final CallGroup backend = CallGroup.get();
    /**
     * Every activity built in a test, so that close can destroy all of them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<CallWebSocketService> service;
    /**
     * The call from the latest ring; each call to ring replaces it.
     */
    private CallGroup.Call call;

    @Before
    public void permissions() {
        // ARouter has to start screens from this test's application, because that is where
        // shadowOf(app) looks for them. Audio and camera permissions are granted up front for the
        // call screen.
        TestRoutes.startFrom(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void close() {
        // close assumes logIn has run, because the service is destroyed unconditionally.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        service.destroy();
        CallConstants.userSig = null;
        CallConstants.sdkAppId = 0;
        CallConstants.secretKey = null;
        SpUtils.remove("user_detail_info");
        SpUtils.remove(CallConstants.KEY_USER_INFO);
        // what the main screen set
        PushManager.setCallback(null);
        AppEvents.getSharedInstance().setInterEvent(null);
        VcmStorage.INSTANCE.memory.clear();
        VcmStorage.INSTANCE.liveData.clear();
    }

    /** Logs in and opens the main screen, which starts the call service (run as Android runs it); waits for its user_login. */
    private void logIn() {
        CoreSession.logIn(USER);
        // MainActivity may start other services before this one, so started intents are read until
        // the call service's intent turns up. If none is found, the loop hits a null intent and
        // fails with a NullPointerException.
        screens.add(Robolectric.buildActivity(MainActivity.class).setup());
        Intent started = shadowOf(app).getNextStartedService();
        while (!CallWebSocketService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Any earlier login is dropped so that the wait below sees only this service's user_login.
        backend.logins.remove(USER);
        // Robolectric does not run started services by itself; building the service from the
        // captured intent runs onCreate and then onStartCommand with start id 1.
        service = Robolectric.buildService(CallWebSocketService.class, started).create().startCommand(0, 1);
        assertTrue(awaitMain(() -> backend.logins.containsKey(USER)));
    }

    /** The backend rings the parent; returns the screen the app starts for it. */
    private CalledRTCActivity ring(String caller) {
        call = backend.call(USER, caller, 0);
        assertNotNull(call);
        // The wait only peeks, so it does not consume the intent that is read on the next line.
        assertTrue(awaitMain(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CalledRTCActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CalledRTCActivity> screen = Robolectric.buildActivity(CalledRTCActivity.class, opened).setup();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void anIncomingCallOpensTheCallScreenWithTheCaller() {
        logIn();
        assertEquals(USER, backend.logins.get(USER).get("parent_account").getAsString());
        // Started again (as by a call push), the service still opens one screen for a call.
        backend.logins.remove(USER);
        service.startCommand(0, 2);
        assertTrue(awaitMain(() -> backend.logins.containsKey(USER)));
        CalledRTCActivity screen = ring("王老师");
        assertNull(shadowOf(app).peekNextStartedActivity());

        assertEquals(call.groupId, screen.groupId);
        assertEquals(call.roomId, screen.roomId);
        assertEquals("王老师", screen.binding.atvCallerName.getText().toString());
        assertEquals("邀请你视频通话", screen.binding.atvCallStatus.getText().toString());
        assertTrue(awaitMain(() -> screen.binding.bnAnswer.getVisibility() == View.VISIBLE));
    }

    @Test
    public void acceptEntersTheRoomAndHangingUpEndsTheCall() {
        logIn();
        // Stored before ringing, so it is already in place when the call screen opens.
        SpUtils.putString("user_detail_info", "{\"schoolId\":\"s1001\"}");
        CalledRTCActivity screen = ring("王老师");
        // The duration and the call credentials reach the screen from the backend after it opens;
        // 120 is the residue the backend reports.
        assertTrue(awaitMain(() -> screen.durationBean != null && CallConstants.userSig != null));
        assertEquals(120, screen.durationBean.getResidue_duration());

        screen.binding.bnAnswer.performClick();
        assertTrue(awaitMain(() -> "accepted".equals(call.state)));
        assertEquals(call.roomId, screen.trtcCloud.room.strRoomId);
        // The room the screen joins is the call's room, using the SDK app id that came with the
        // credentials.
        assertEquals(1400000001, screen.trtcCloud.room.sdkAppId);
        assertTrue(awaitMain(() -> screen.binding.bnAnswer.getVisibility() == View.GONE
                && screen.binding.seCamera.isShown()));

        // Once the call has been accepted, the hang-up button ends it instead of rejecting it.
        screen.findViewById(R.id.trtc_btn_hangup).performClick();
        assertTrue(awaitMain(() -> "ended".equals(call.state)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hangingUpWhileRingingRejectsAndTheCallersHangUpClosesTheScreen() {
        logIn();
        CalledRTCActivity screen = ring("王老师");
        // Before the call is accepted, the same button rejects it.
        screen.findViewById(R.id.trtc_btn_hangup).performClick();
        assertTrue(awaitMain(() -> "rejected".equals(call.state)));
        assertTrue(screen.isFinishing());

        // A new ring replaces call, so the hangup below acts on the second call.
        CalledRTCActivity second = ring("李老师");
        backend.hangup(call);
        assertTrue(awaitMain(() -> second.isFinishing() && "对方已挂断".equals(ToastText.latest())));
    }

    @Test
    public void heartbeatsGoOutAndALostSocketFailsAnAcceptAndComesBack30SecondsLater() {
        logIn();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        assertTrue(awaitMain(() -> {
            // Each poll moves the main looper's clock forward one second, so the heartbeat timer
            // fires within the wait.
            looper.idleFor(Duration.ofSeconds(1));
            return backend.heartbeats.contains(USER);
        }));
        CalledRTCActivity screen = ring("王老师");
        // The login is removed before the server side of the socket is closed, so the reconnect
        // can be seen later.
        backend.logins.remove(USER);
        backend.sessions.get(USER).close();
        // A pending heartbeat message shows that the service has scheduled its retry after losing
        // the socket.
        assertTrue(awaitMain(() -> service.get().handler.hasMessages(CallWebSocketService.MSG_HEARTBEAT)));

        screen.binding.bnAnswer.performClick();
        assertTrue(awaitMain(() -> screen.isFinishing() && "接听失败".equals(ToastText.latest())));

        // At 29 seconds the retry is still pending; one more second reaches 30, and the service
        // logs in again.
        looper.idleFor(Duration.ofSeconds(29));
        assertTrue(service.get().handler.hasMessages(CallWebSocketService.MSG_HEARTBEAT));
        looper.idleFor(Duration.ofSeconds(1));
        assertTrue(awaitMain(() -> backend.logins.containsKey(USER)));
    }

    @Test
    public void loggingOutHangsUpTheCallAndStopsTheService() {
        logIn();
        CalledRTCActivity screen = ring("王老师");
        // Starting a new session logs the user out, which rejects the ringing call, makes the
        // service stop itself and finishes the screen.
        new LoginServiceImpl().startSession(app);
        assertTrue(awaitMain(() -> "rejected".equals(call.state)));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(screen.isFinishing());
    }
}
