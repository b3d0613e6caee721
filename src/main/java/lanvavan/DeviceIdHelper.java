/*
 * Turns the SIM subscriber ID into a 32-character hex string. It returns an empty string when
 * READ_PHONE_STATE is not granted or when any step throws.
 */
package lanvavan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.UUID;

public class DeviceIdHelper {

    public static String getDeviceId(final Context context) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                //判断是否有权限
                final TelephonyManager tm =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // When the subscriber ID is null, hashCode throws, and an exception from
                // getSubscriberId also ends in the catch. Either way the result is an empty
                // string.
                String getSubscriberId = tm.getSubscriberId();
                // Both halves of the UUID come from the same 32-bit hash. The high half is the
                // hash sign-extended. The low half is the hash shifted up 32 bits and ORed with
                // itself. Worked example: a hash of 1 gives the low half 0x0000000100000001. A
                // negative hash fills the upper words with ones. Equal subscriber IDs always
                // produce equal results.
                UUID uuid =
                        new UUID(getSubscriberId.hashCode(), (long) getSubscriberId.hashCode() << 32
                                | getSubscriberId.hashCode());
                // Dropping the four dashes leaves 32 hex digits.
                return uuid.toString().replace("-", "");
            } else {
                return "";
            }
        } catch (Exception ex) {
            return "";
        }
    }
}
