package pushchannel;

import android.app.Application;
import android.os.Build;

import push.callback.PushRegisterCallback;

/**
 * The remaining vendor push channels of Umeng push (vivo, Meizu). Each registers only on a phone
 * of its maker; their push services are not part of this build, so there the failure is reported.
 */
public final class ThirdPartyChannelInitializer {

    private ThirdPartyChannelInitializer() {
    }

    public static void init(Application application, PushRegisterCallback callback) {
        String maker = Build.MANUFACTURER;
        if ("vivo".equalsIgnoreCase(maker) || "Meizu".equalsIgnoreCase(maker)) {
            callback.onFailure(maker + " push channel not available");
        }
    }
}
