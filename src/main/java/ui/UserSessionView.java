/*
 * ARouter provider contract for the user's session: login checks and launch, logout, token access
 * and expiry, saving a code, token and type string, and reading parent, student, teacher and
 * cached user details. Hooks such as onSessionReady, onUserUpdated and onProfileLoaded are
 * callbacks for implementers to fill in.
 */
package ui;

import android.content.Context;

import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.ParentDetailInfo;
import com.valrivel.lib_base.bean.StudentDetailInfo;
import com.valrivel.lib_base.bean.TeacherDetailInfo;

public interface UserSessionView extends com.alibaba.android.arouter.facade.template.IProvider {
    ParentDetailInfo getParentInfo();
    void checkLogin();
    void onLoginRequired();
    void launchLogin(Context context);
    void logout();
    void refreshUserInfo();
    StudentDetailInfo getStudentInfo();
    TeacherDetailInfo getTeacherInfo();
    void onUserUpdated();
    void onTokenExpired();
    String getToken();
    void startSession(Context context);
    void clear();
    void clearSession();
    void onSessionReady();
    void syncUser();
    void showProfile();
    void openSafetyCenter();
    boolean isLoggedIn();
    void saveUser(String code, String token, String type);
    CacheUserInfo getCachedUser();
    void onProfileLoaded();
}
