/*
 * Checks the push connection's lifecycle end to end in Robolectric: a password login on the real
 * login screen, the services the app starts, the boot receiver, the routed logout and network
 * changes. These run against an in-process push socket server whose sessions map shows which users
 * are connected. Robolectric only queues started services, so runServices replays the queued start
 * and stop intents into the ServiceControllers in running, and every wait polls that replay
 * together with the server's state. Each test begins and ends with a new push client, and teardown
 * also unregisters push, destroys the running services and closes the login screen, because the
 * client is one per process.
 */
package com.valrivel.lanvavan.service;

import android.app.Application;
import android.app.Service;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.login.R;
import com.solrino.login.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.Map;

import app.push.ConnectionApi;
import push.PushHelper;
import server.CoreGroup;
import server.PushSocketServer;
import testsupport.BackendTest;
import testsupport.LoginScreens;
import ui.UserSessionView;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest extends BackendTest {
    /**
     * The key the push server's sessions use for this user: the account typed at login, prefixed
     * with p.
     */
    private static final String USER = "p13900000002";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shared backend's push server; its sessions map is how the tests see whether the client
     * is connected.
     */
    private final PushSocketServer push = CoreGroup.get().push;
    /** The app's services that run, by class, as the system keeps them. */
    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private ActivityController<LoginActivity> login;

    @Before
    public void routes() {
        TestRoutes.startFrom(app);
        TestRoutes.serve("/Web/common");
        // Removed so a stored domain detail left by an earlier test does not carry into this one.
        SpUtils.remove("sp_domain_detail");
        freshClient();
    }

    /** The push client is one per process: each test starts with a new one (no recent connection). */
    private static void freshClient() {
        // The old client's cache is cleared before the instance is dropped, so the next
        // getInstance call does not hand back the previous client.
        ConnectionApi.getInstance().clearCacheData();
        ConnectionApi.instance = null;
    }

    @After
    public void stop() {
        // Teardown goes push helper, then services, then the login screen through pause, stop and
        // destroy; login is null when a test never logged in.
        PushHelper.getInstance().unregister(app);
        running.values().forEach(ServiceController::destroy);
        if (login != null) {
            login.pause().stop().destroy();
        }
        freshClient();
    }

    /** Runs the services the app started and ends those it stopped, as the system does. */
    private void runServices() {
        ShadowApplication shadow = shadowOf(app);
        // Drains the start queue. The first intent for a class creates its service, and every
        // intent, first or not, then goes through onStartCommand with flags 0 and start id 1. Stop
        // intents that follow destroy and forget their service, and a stop for a class never
        // started is ignored.
        for (Intent started; (started = shadow.getNextStartedService()) != null; ) {
            String name = started.getComponent().getClassName();
            if (!running.containsKey(name)) {
                try {
                    // Class.forName fails for a name it cannot load; that is rethrown as an
                    // AssertionError so the test fails at that intent.
                    running.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            running.get(name).withIntent(started).startCommand(0, 1);
        }
        for (Intent stopped; (stopped = shadow.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = running.remove(stopped.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    /**
     * Logs in with the password on the login screen, as a user does; waits for the push login and
     * for the connection attempts of the services it starts to end.
     */
    private void logIn() {
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity screen = login.get();
        screen.findViewById(R.id.tv_message_login).performClick();
        ((EditText) screen.findViewById(R.id.etAccount)).setText("13900000002");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("Abc12345");
        ((CheckBox) screen.findViewById(R.id.cb_pricate_agree)).setChecked(true);
        screen.findViewById(R.id.btnLogin).performClick();
        // Each poll first replays pending service intents, since the connection is made by
        // services the login starts. It is done once the server holds the user's session and the
        // client has no connect thread left.
        assertTrue(LoginScreens.await(() -> {
            runServices();
            return push.sessions.containsKey(USER) && ((ConnectionApi) ConnectionApi.getInstance()).connectThread == null;
        }));
    }

    private void boot() {
        // Clearing the queue first means the next started service read afterwards can only come
        // from the boot broadcast; idling the main looper lets its receiver run before returning.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginConnectsThePushClientKeptAliveAndLogoutEndsIt() {
        logIn();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Login leaves the keep-alive job scheduled; it is expected first in the pending list.
        assertEquals(JobAliveService.JOB_ID, jobs.getAllPendingJobs().get(0).getId());
        // After a reboot the push service starts again for the stored user.
        boot();
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The settings' logout.
        ((UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation()).startSession(app);
        // Polling replays the stop intents the logout causes; it is done when the server session
        // is gone and the push service has left running.
        assertTrue(LoginScreens.await(() -> {
            runServices();
            return !push.sessions.containsKey(USER) && !running.containsKey(PushService.class.getName());
        }));
        // After logout the keep-alive service is gone too, no job remains pending, and a reboot
        // starts no service.
        assertFalse(running.containsKey(KeepAliveService.class.getName()));
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        boot();
        assertNull(shadowOf(app).getNextStartedService());
    }

    private void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a Wi-Fi active network whose state and connected flag follow the argument, then
        // broadcasts the change and idles the main looper so the receivers handle it before this
        // returns.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theClientConnectsAgainWhenTheNetworkComesBack() {
        logIn();
        // The network goes: the connection with it.
        push.sessions.get(USER).close();
        // Closing the server side ends the client's socket; the wait confirms the client sees it
        // closed before the network is reported lost.
        assertTrue(LoginScreens.await(() -> !ConnectionApi.getInstance().getWebSocketClient().isOpen()));
        network(false);

        // The client makes no new connection within 3 s of the last one.
        ConnectionApi api = (ConnectionApi) ConnectionApi.getInstance();
        assertTrue(LoginScreens.await(() -> api.lastConnectSuccessTime > 0
                && System.currentTimeMillis() - api.lastConnectSuccessTime > 3000));
        // The network is restored only after that 3 s window, so the reconnect cannot be held back
        // by it; the poll replays services in case the reconnect comes through a started one.
        network(true);
        assertTrue(LoginScreens.await(() -> {
            runServices();
            return push.sessions.containsKey(USER);
        }));
    }
}
