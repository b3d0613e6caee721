package contract;

import android.content.Context;

import model.UserInfo;

/**
 * The push client's user (app.push.UserApi): saved by the main process, read by the push
 * process, and asked for again from the main process when it is missing.
 */
public interface UserManager {
    void saveUser(Context context, UserInfo info);

    String getAuthInfo(Context context);

    void handleMissingUser(Context context);

    UserInfo getUser(Context context);

    void clearUser(Context context);

    void requestUserRefresh(Context context, int type);
}
