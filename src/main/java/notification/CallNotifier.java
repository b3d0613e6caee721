package notification;

import androidx.core.app.NotificationManagerCompat;

import com.valrivel.lib_base.base.BaseApplication;

/**
 * The notifications of an incoming call's push: cleared once the call is answered.
 */
public class CallNotifier {
    public static void clearNotifications() {
        NotificationManagerCompat.from(BaseApplication.getInstance()).cancelAll();
    }
}
