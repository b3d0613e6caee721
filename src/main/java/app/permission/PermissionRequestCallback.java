/*
 * Receives the result of a request started from the explanation dialog, reading its context,
 * helper, toast text and result listener from the PermissionRetryListener that created it. A
 * permanent denial opens the settings dialog and any other denial shows a short toast. Either way
 * the result listener then gets onDenied if one was given.
 */
package app.permission;

import android.util.Log;
import android.widget.Toast;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public class PermissionRequestCallback implements OnPermissionCallback {
    public final PermissionRetryListener retryListener;

    public PermissionRequestCallback(PermissionRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onDenied(List<String> deniedList, boolean isNeverAsk) {
        Log.d("XXPermissionUtil::", "XXPermissionUtil::onDenied::never::" + isNeverAsk);
        
        // isNeverAsk means the system will not prompt again, so only the settings page can grant
        // access and a toast would not help.
        if (isNeverAsk) {
            retryListener.helper.showSettingsDialog(retryListener.context, deniedList);
        } else {
            Toast.makeText(retryListener.context, retryListener.toastMessage, Toast.LENGTH_SHORT).show();
        }

        if (retryListener.resultListener != null) {
            retryListener.resultListener.onDenied();
        }
    }

    @Override
    public void onGranted(List<String> grantedList, boolean allGranted) {
        Log.d("XXPermissionUtil::", "XXPermissionUtil::onGranted::all::" + allGranted);
        // As in checkAndRequestPermissions, a partial grant triggers nothing here.
        if (allGranted) {
            retryListener.resultListener.onGrant();
        }
    }
}
