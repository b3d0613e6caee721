/**
 * Stand-in for XXPermissions (com.hjq.permissions.OnPermissionCallback, not served): the outcome of
 * XXPermissions.request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param allGranted true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * @param doNotAskAgain true when the system will not ask again, so only the settings page can
     *                      grant them
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
