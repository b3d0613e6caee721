package pushchannel;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import push.callback.PushRegisterCallback;

/**
 * The OPPO push channel of Umeng push, registered with the app's OPPO key and secret. It registers
 * only on an OPPO phone; the vendor's push service is not part of this build, so there the failure
 * is reported.
 */
public final class OppoChannelRegistrar {

    private OppoChannelRegistrar() {
    }

    public static void register(Application application, String appKey, String appSecret, PushRegisterCallback callback) {
        if (!"OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        callback.onFailure(TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)
                ? "OPPO push channel: no app key" : "OPPO push channel not available");
    }
}
