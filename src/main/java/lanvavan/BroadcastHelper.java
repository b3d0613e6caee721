/*
 * Registers receivers and sends broadcasts guarded by the RECEIVER_PERMISSION string, or confined
 * to this app's own package. registerReceiver accepts only broadcasts whose sender holds that
 * permission, and sendPermittedBroadcast delivers only to receivers that hold it, so the two work
 * as a pair. sendPackageBroadcast sends without requiring the permission. Each method returns
 * without doing anything when context is null.
 */
package lanvavan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class BroadcastHelper {

    public static final String RECEIVER_PERMISSION = "com.renlavik.receiver.receivebroadcast";

    public static void registerReceiver(Context context, BroadcastReceiver receiver,
                                        IntentFilter intentFilter) {
        if (context == null) {
            return;
        }
        // The null scheduler handler means onReceive runs on the main thread.
        context.registerReceiver(
                receiver, intentFilter, RECEIVER_PERMISSION, null);
    }

    public static void sendPermittedBroadcast(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        // On Android 8 and later the intent is made explicit for this package, so
        // manifest-declared receivers in the app still get it despite the limits on implicit
        // broadcasts. This changes the caller's Intent object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String packageName = context.getPackageName();
            intent.setPackage(packageName);
        }
        // FLAG_RECEIVER_FOREGROUND lets receivers run at foreground priority with a shorter
        // timeout.
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        context.sendBroadcast(intent, RECEIVER_PERMISSION);
    }

    public static void sendPackageBroadcast(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String packageName = context.getPackageName();
            intent.setPackage(packageName);
        }
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        context.sendBroadcast(intent);
    }
}
