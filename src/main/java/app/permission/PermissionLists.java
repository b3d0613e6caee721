/*
 * Each array holds one manifest permission string, ready to pass as the String[] argument of the
 * request methods. cameraPermissions and cameraPermissionsAlt contain the same entry.
 */
package app.permission;

public class PermissionLists {
    public static String[] cameraPermissions = {
            "android.permission.CAMERA"
    };
    public static String[] readStoragePermissions = {
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    public static String[] writeStoragePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    public static String[] recordAudioPermissions = {
            "android.permission.RECORD_AUDIO"
    };
    public static String[] cameraPermissionsAlt = {
            "android.permission.CAMERA"
    };
    public static String[] callPhonePermissions = {
            "android.permission.CALL_PHONE"
    };
}
