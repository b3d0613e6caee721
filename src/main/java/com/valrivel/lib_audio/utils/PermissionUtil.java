/*
 * Checks and requests the microphone permission. The check reads the granted state directly, while
 * the request goes through PermissionHelper and only logs the outcome.
 */
package com.valrivel.lib_audio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.permission.PermissionHelper;
import app.permission.PermissionLists;

/**
 * Permission checks of the recorder.
 */
public class PermissionUtil {

    /** True when the permission is granted. */
    public static boolean checkPermissionWithSpecial(Context context, String permission) {
        // This returns at once without asking, and gives false both for a denied permission and
        // for one never asked.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the microphone; a denial offers the settings. */
    public static void requestRecordPermission(Activity activity) {
        // This returns before the user answers, so callers learn the result only by checking
        // again.
        PermissionHelper.getInstance().checkAndRequestPermissions(activity, PermissionLists.recordAudioPermissions, true,
                new PermissionHelper.PermissionResultListener() {
                    @Override
                    public void onGrant() {
                        LogUtil.logD("record permission granted");
                    }

                    @Override
                    public void onDenied() {
                        LogUtil.logD("record permission denied");
                    }
                });
    }
}
