package push;

import android.content.Context;

import app.push.ConnectionApi;
import app.push.UserApi;

/**
 * The app's push side of a logout: the push connection forgets the user who logs out, so that
 * the user's messages stop reaching this device (the socket is closed) and no more heartbeats or
 * replies are sent for them. The next login stores its user again.
 */
public final class PushHelper {
    private static final PushHelper INSTANCE = new PushHelper();

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        return INSTANCE;
    }

    public void unregister(Context context) {
        UserApi.getInstance().clearUser(context);
        ConnectionApi.getInstance().closeConnection2(context);
    }
}
