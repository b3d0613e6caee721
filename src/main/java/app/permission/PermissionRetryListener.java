/*
 * Serves as the confirm action of the explanation dialog. It keeps the request's arguments from
 * when the dialog was built and starts the XXPermissions request only once the user confirms. It
 * passes itself to PermissionRequestCallback, which reads these public fields to report the
 * outcome.
 */
package app.permission;

import android.content.Context;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.hjq.permissions.XXPermissions;

public class PermissionRetryListener implements OnConfirmListener {
    public final PermissionHelper helper;
    public final Context context;
    public final String[] permissions;
    public final PermissionHelper.PermissionResultListener resultListener;
    public final String toastMessage;

    public PermissionRetryListener(PermissionHelper helper, Context context, String[] permissions,
                                 PermissionHelper.PermissionResultListener resultListener, String toastMessage) {
        this.helper = helper;
        this.context = context;
        this.permissions = permissions;
        this.resultListener = resultListener;
        this.toastMessage = toastMessage;
    }

    @Override
    public void onConfirm() {
        XXPermissions.with(context)
                .permission(permissions)
                .request(new PermissionRequestCallback(this));
    }
}
