/*
 * Runs Android runtime-permission requests through XXPermissions and shows XPopup confirm dialogs
 * around them, with one shared instance that getInstance creates on first use. The
 * requestPermissionsWith… methods turn resource ids into text and end in
 * requestPermissionsWithDialog. That method calls onGrant at once if everything is already held;
 * otherwise it shows an explanation dialog. Confirming hands the request to
 * PermissionRetryListener, whose PermissionRequestCallback reports the result, and cancelling
 * reports onDenied. checkAndRequestPermissions asks the system directly with no explanation
 * dialog. After a permanent denial, showSettingsDialog builds its text with describePermissions
 * and can open the app's permission settings page.
 */
package app.permission;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.valrivel.utils.R;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class PermissionHelper {
    /**
     * Holds the shared instance; it stays null until the first getInstance call creates it.
     */
    public static PermissionHelper instance;

    /**
     * The two outcomes a caller receives; onGrant means every requested permission is held,
     * onDenied covers a cancelled dialog or a refused request.
     */
    public interface PermissionResultListener {
        void onGrant();
        void onDenied();
    }

    public static PermissionHelper getInstance() {
        // Every call locks the class object, so two threads calling at the same time cannot both
        // see null and create two instances.
        synchronized (PermissionHelper.class) {
            if (instance == null) {
                instance = new PermissionHelper();
            }
            return instance;
        }
    }

    // Builds a message naming the permission groups that were denied.
    public String describePermissions(Context context, List<String> deniedList) {
        // A null or empty list gets the generic failure text without any grouping.
        if (deniedList == null || deniedList.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }

        // Collects one localized label per permission group, in order of first appearance. The
        // contains checks drop repeats, so READ and WRITE storage together give one storage label.
        // Permission strings that match no case add nothing.
        List<String> permissionDescriptions = new ArrayList<>();
        for (String permission : deniedList) {
            switch (permission) {
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    String storage = context.getString(R.string.common_permission_storage);
                    if (!permissionDescriptions.contains(storage)) {
                        permissionDescriptions.add(storage);
                    }
                    break;
                case "android.permission.CAMERA":
                    String camera = context.getString(R.string.common_permission_camera);
                    if (!permissionDescriptions.contains(camera)) {
                        permissionDescriptions.add(camera);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    String microphone = context.getString(R.string.common_permission_microphone);
                    if (!permissionDescriptions.contains(microphone)) {
                        permissionDescriptions.add(microphone);
                    }
                    break;
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // The label depends on the whole list, not just the current entry: if FINE or
                    // COARSE was denied, every location entry maps to the plain location label.
                    // Example: [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] gives one
                    // location label, while [ACCESS_BACKGROUND_LOCATION] alone gives the
                    // background-location label.
                    String location = deniedList.contains("android.permission.ACCESS_FINE_LOCATION") ||
                                     deniedList.contains("android.permission.ACCESS_COARSE_LOCATION") ?
                            context.getString(R.string.common_permission_location) :
                            context.getString(R.string.common_permission_location_background);
                    if (!permissionDescriptions.contains(location)) {
                        permissionDescriptions.add(location);
                    }
                    break;
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                    String phoneState = context.getString(R.string.common_permission_phone);
                    if (!permissionDescriptions.contains(phoneState)) {
                        permissionDescriptions.add(phoneState);
                    }
                    break;
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    String contacts = context.getString(R.string.common_permission_contacts);
                    if (!permissionDescriptions.contains(contacts)) {
                        permissionDescriptions.add(contacts);
                    }
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    String calendar = context.getString(R.string.common_permission_calendar);
                    if (!permissionDescriptions.contains(calendar)) {
                        permissionDescriptions.add(calendar);
                    }
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // From API 29 (Q) call-log permissions get their own label; below that they
                    // map to the phone label, so they merge with any denied phone permission into
                    // one entry.
                    String callLog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 
                            context.getString(R.string.common_permission_call_log) : 
                            context.getString(R.string.common_permission_phone);
                    if (!permissionDescriptions.contains(callLog)) {
                        permissionDescriptions.add(callLog);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                    String sensors = context.getString(R.string.common_permission_sensors);
                    if (!permissionDescriptions.contains(sensors)) {
                        permissionDescriptions.add(sensors);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    String activity = context.getString(R.string.common_permission_activity_recognition);
                    if (!permissionDescriptions.contains(activity)) {
                        permissionDescriptions.add(activity);
                    }
                    break;
                case "android.permission.SEND_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                    String sms = context.getString(R.string.common_permission_sms);
                    if (!permissionDescriptions.contains(sms)) {
                        permissionDescriptions.add(sms);
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    String install = context.getString(R.string.common_permission_install);
                    if (!permissionDescriptions.contains(install)) {
                        permissionDescriptions.add(install);
                    }
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    String notification = context.getString(R.string.common_permission_notification);
                    if (!permissionDescriptions.contains(notification)) {
                        permissionDescriptions.add(notification);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    String window = context.getString(R.string.common_permission_window);
                    if (!permissionDescriptions.contains(window)) {
                        permissionDescriptions.add(window);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    String setting = context.getString(R.string.common_permission_setting);
                    if (!permissionDescriptions.contains(setting)) {
                        permissionDescriptions.add(setting);
                    }
                    break;
            }
        }

        // Reached when every denied entry was unrecognized, so the user still sees the generic
        // failure text rather than an empty list.
        if (permissionDescriptions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }

        StringBuilder description = new StringBuilder();
        for (String desc : permissionDescriptions) {
            // The "、" separator goes only before the second and later labels; for example, camera
            // then microphone becomes "camera、microphone".
            if (description.length() != 0) {
                description.append("、");
                description.append(desc);
            } else {
                description.append(desc);
            }
        }
        // A trailing space follows the joined labels before they are formatted into
        // common_permission_fail_3.
        description.append(" ");
        
        return context.getString(R.string.common_permission_fail_3, description.toString());
    }

    /**
     * Both ids are resolved to strings here before delegating, so the context must be able to load
     * these resources.
     */
    public void requestPermissionsWithTitleIds(Context context, String[] permissions, int dialogMessageResId, int toastMessageResId, PermissionResultListener listener) {
        String dialogMessage = context.getString(dialogMessageResId);
        String toastMessage = context.getString(toastMessageResId);
        requestPermissionsWithDialog(context, permissions, dialogMessage, toastMessage, listener);
    }

    /**
     * Takes the dialog text as a ready string and resolves only the toast id.
     */
    public void requestPermissionsWithTitle(Context context, String[] permissions, String dialogMessage, int toastMessageResId, PermissionResultListener listener) {
        String toastMessage = context.getString(toastMessageResId);
        requestPermissionsWithDialog(context, permissions, dialogMessage, toastMessage, listener);
    }

    public void requestPermissionsWithDialog(Context context, String[] permissions, String dialogMessage, String toastMessage, PermissionResultListener listener) {
        // The check covers the whole array, so a permission set that is only partly granted still
        // shows the dialog.
        boolean hasPermission = XXPermissions.isGranted(context, permissions);
        Log.d("XXPermissionUtil::", "hasPermission::" + hasPermission);
        
        if (hasPermission) {
            // The already-granted path runs synchronously, before this method returns, and shows
            // no dialog.
            listener.onGrant();
        } else {
            // In asConfirm the order is title, message, cancel-button text, confirm-button text,
            // confirm action, cancel action, and the trailing false keeps the cancel button
            // visible. The title "提示" is fixed and not taken from resources.
            new XPopup.Builder(context).asConfirm(
                    "提示",
                    dialogMessage,
                    context.getResources().getString(R.string.common_permission_denied),
                    context.getResources().getString(R.string.common_permission_request),
                    new PermissionRetryListener(this, context, permissions, listener, toastMessage),
                    new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // Only the cancel path checks for a null listener; a null listener
                            // here simply means nobody hears about the cancel.
                            if (listener != null) {
                                listener.onDenied();
                            }
                        }
                    },
                    false
            ).show();
        }
    }

    /**
     * Requests CAMERA alone through the dialog path; the toast id is resolved inside
     * requestPermissionsWithTitle.
     */
    public void requestCameraPermission(Context context, int dialogMessageResId, int toastMessageResId, PermissionResultListener listener) {
        String dialogMessage = context.getString(dialogMessageResId);
        requestPermissionsWithTitle(context, new String[]{"android.permission.CAMERA"}, dialogMessage, toastMessageResId, listener);
    }

    /**
     * Unlike requestPermissionsWithDialog, this asks the system straight away with no explanation
     * dialog. The settings dialog appears only when the caller opts in.
     */
    public void checkAndRequestPermissions(Context context, final String[] permissions, final boolean showSettingsDialogOnDenied, final PermissionResultListener listener) {
        boolean hasPermission = XXPermissions.isGranted(context, permissions);
        Log.d("XXPermissionUtil::", "XXPermissionUtil::hasPermission::" + hasPermission);
        
        if (hasPermission) {
            listener.onGrant();
        } else {
            XXPermissions.with(context)
                    .permission(permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> deniedList, boolean isNeverAsk) {
                            Log.d("XXPermissionUtil::", "XXPermissionUtil::onDenied::never::" + isNeverAsk);
                            // onDenied reaches the listener before the settings dialog is shown,
                            // so the caller is told even if the user later grants access from
                            // settings.
                            listener.onDenied();
                            if (isNeverAsk && showSettingsDialogOnDenied) {
                                showSettingsDialog(context, deniedList);
                            }
                        }

                        @Override
                        public void onGranted(List<String> grantedList, boolean allGranted) {
                            Log.d("XXPermissionUtil::", "XXPermissionUtil::onGranted::all::" + allGranted);
                            // A partial grant calls nothing here; the refused part arrives through
                            // onDenied instead.
                            if (allGranted) {
                                listener.onGrant();
                            }
                        }
                    });
        }
    }

    /**
     * The dialog body comes from describePermissions, so a null or empty list shows the generic
     * failure text. Confirm passes the same deniedList to XXPermissions.startPermissionActivity, and cancel does nothing.
     */
    public void showSettingsDialog(final Context context, final List<String> deniedList) {
        new XPopup.Builder(context).asConfirm(
                context.getResources().getString(R.string.common_permission_alert),
                describePermissions(context, deniedList),
                context.getResources().getString(R.string.common_permission_denied),
                context.getResources().getString(R.string.common_permission_goto),
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        XXPermissions.startPermissionActivity(context, deniedList);
                    }
                },
                new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                },
                false
        ).show();
    }
}
