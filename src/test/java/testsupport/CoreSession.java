package testsupport;

import com.solrino.login.bean.LoginResultBean;
import com.valrivel.lib_base.bean.Domain;

import app.network3.NetworkManager;
import server.Backend;
import util.JsonUtils;
import util.SpUtils;
import util.TimeUtils;

/**
 * Test setup shared by the app-core tests: a logged-in parent, stored as the app stores a login
 * (SP "user_info", with a token the backend issued), and the chosen area (SP "sp_domain_detail")
 * whose portal is the backend.
 */
public final class CoreSession {
    private CoreSession() {
    }

    /**
     * Lets the main looper run, while background work goes on, until the condition holds (at most
     * ten seconds); returns whether it holds.
     */
    public static boolean awaitMain(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * Runs the work on a worker thread and returns its result: Room refuses the main thread, on
     * which the tests run.
     */
    public static <T> T offMain(java.util.concurrent.Callable<T> work) {
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            worker.shutdown();
        }
    }

    /**
     * Logs out as the stored login goes (user_info and the area emptied), so that no later test's
     * app starts with this user: the preferences outlive a test in the app's static stores.
     */
    public static void logOut() {
        SpUtils.putString("user_info", "");
        SpUtils.putString("sp_domain_detail", "");
    }

    /** Logs the user in and chooses the area; returns the access token. */
    public static String logIn(String userName) {
        Backend backend = Backend.start();
        String token = backend.issueToken(userName);
        LoginResultBean login = new LoginResultBean();
        login.access_token = token;
        login.token_type = "bearer";
        login.refresh_token = token;
        login.expires_in = 7200;
        login.userName = userName;
        login.bizUserName = userName;
        login.bizRealName = "家长" + userName;
        login.bizUserType = "4";
        LoginResultBean.UserinfoBean info = new LoginResultBean.UserinfoBean();
        info.usertype = "4";
        info.orgId = "school-1";
        info.areaId = "area-1";
        info.realname = "家长" + userName;
        info.bizUsername = userName;
        login.userinfo = info;
        login.loginTime = TimeUtils.getCurrentTime();
        login.cacheTime = System.currentTimeMillis();
        SpUtils.putString("user_info", JsonUtils.toJson(login));
        Domain domain = new Domain();
        domain.portal_url = backend.url();
        domain.areaId = "area-1";
        domain.areaName = "测试区";
        SpUtils.putString("sp_domain_detail", JsonUtils.toJson(domain));
        // As the login does (AccountServiceImpl.setPortalUrl): the area's portal serves "portal_url".
        NetworkManager.setDomain("portal_url", domain.portal_url);
        return token;
    }
}
