/**
 * Stand-in for XXPermissions (com.hjq.permissions.XXPermissions, not served). No system dialog is
 * shown: a request answers, on the main thread, with the app's current permission state (under
 * Robolectric a test sets it with shadowOf(app).grantPermissions / denyPermissions, and the overlay
 * permission with ShadowSettings.setCanDrawOverlays), in the library's order: onGranted(all, true)
 * when all are granted, else onDenied(denied, doNotAskAgain) then onGranted(granted, false) for a
 * partial grant.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        final boolean doNotAskAgain = isDoNotAskAgain(findActivity(context), denied);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (denied.isEmpty()) {
                    callback.onGranted(granted, true);
                    return;
                }
                callback.onDenied(denied, doNotAskAgain);
                if (!granted.isEmpty()) {
                    callback.onGranted(granted, false);
                }
            }
        });
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            // The overlay permission is a special one: the settings page grants it, not a dialog.
            boolean granted = Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                    ? Settings.canDrawOverlays(context)
                    : context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the app's page in the system settings, where the user can grant the permissions.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // A denied runtime permission whose rationale the system no longer offers won't be asked again.
    private static boolean isDoNotAskAgain(Activity activity, List<String> denied) {
        if (activity == null) {
            return false;
        }
        for (String permission : denied) {
            if (!Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
