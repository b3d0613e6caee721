package pushchannel;

import android.app.Application;
import android.os.Build;

import push.callback.PushRegisterCallback;

/**
 * The Huawei/Honor push channel of Umeng push. It registers only on a phone of that maker; the
 * vendor's push service is not part of this build, so there the failure is reported.
 */
public final class ChannelRegistrar {

    private ChannelRegistrar() {
    }

    public static void register(Application application, PushRegisterCallback callback) {
        String maker = Build.MANUFACTURER;
        if ("HUAWEI".equalsIgnoreCase(maker) || "HONOR".equalsIgnoreCase(maker)) {
            callback.onFailure(maker + " push channel not available");
        }
    }
}
