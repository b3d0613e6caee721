/*
 * Gives static access to the login module's session service. Each call looks it up anew by the
 * ARouter path "/router_module_login/service_login" and casts it to UserSessionView. When the
 * lookup returns null, each method falls back: a null user, an empty token, or no action.
 */
package app.media;

import com.valrivel.lib_base.bean.CacheUserInfo;

import ui.UserSessionView;

public class UserSession {
    /** The user id the call screen enters an RTC room with (its user_id extra). */
    public static String userId;

    /**
     * Returns the service's cached user, or null when the service or its cached user is absent.
     * getCachedUser is called twice on the non-null path.
     */
    public static CacheUserInfo getCurrentUser() {
        UserSessionView userSessionView = (UserSessionView) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/router_module_login/service_login")
                .navigation();
        return userSessionView != null && userSessionView.getCachedUser() != null
                ? userSessionView.getCachedUser()
                : null;
    }

    public static String getToken() {
        UserSessionView userSessionView = (UserSessionView) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/router_module_login/service_login")
                .navigation();
        return userSessionView != null ? userSessionView.getToken() : "";
    }

    /**
     * Calls refreshUserInfo on the service; it does not call clearSession.
     */
    public static void logout() {
        UserSessionView userSessionView = (UserSessionView) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/router_module_login/service_login")
                .navigation();
        if (userSessionView != null) {
            userSessionView.refreshUserInfo();
        }
    }

    /**
     * Calls clearSession on the service.
     */
    public static void refreshLogin() {
        UserSessionView userSessionView = (UserSessionView) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/router_module_login/service_login")
                .navigation();
        if (userSessionView != null) {
            userSessionView.clearSession();
        }
    }
}
