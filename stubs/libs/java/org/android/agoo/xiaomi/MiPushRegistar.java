/**
 * Stand-in for Umeng push's Xiaomi channel (org.android.agoo.xiaomi.MiPushRegistar, not served):
 * the channel registers only on a Xiaomi device, and the Xiaomi push service isn't here, so the
 * app's push goes through PushAgent alone.
 */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String xiaomiId, String xiaomiKey) {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.w("MiPushRegistar", "Xiaomi push service not available, appId " + xiaomiId);
        }
    }
}
