package token;

import android.content.Context;

import app.common.UserInfoUtils;
import app.log.Logger;
import app.route2.RouteNavigator;

import ui.UserSessionView;

/**
 * After the access token was renewed: loads the signed-in user's details (school, grade, class)
 * again with the new token, through the login service.
 */
public class RefreshTokenHelper {

    public static volatile RefreshTokenHelper instance;

    public static RefreshTokenHelper getInstance() {
        if (instance == null) {
            synchronized (RefreshTokenHelper.class) {
                if (instance == null) {
                    instance = new RefreshTokenHelper();
                }
            }
        }
        return instance;
    }

    public void refresh(Context context) {
        UserSessionView session = (UserSessionView) RouteNavigator.getService("/router_module_login/service_login");
        if (session == null || UserInfoUtils.getCacheUserInfo() == null) {
            return;
        }
        Logger.info("token refreshed, reload user details");
        // The login service names its detail loaders oddly: onUserUpdated loads the parent's,
        // syncUser the student's and logout the teacher's.
        if (UserInfoUtils.isParent()) {
            session.onUserUpdated();
        } else if (UserInfoUtils.isStudent()) {
            session.syncUser();
        } else if (UserInfoUtils.isTeacherOrStaff()) {
            session.logout();
        }
    }
}
