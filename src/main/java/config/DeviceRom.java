package config;

import android.os.Build;

import java.util.Locale;

/**
 * The phone maker's system (ROM), from Build.MANUFACTURER: the call socket tells the server which
 * push channel reaches this phone, and the call screen clears the notifications of the push that
 * rang it. The code also named it yk.ConstantLookup (getRomName).
 */
public class DeviceRom {
    private static final String[] VENDOR_PUSH = {"huawei", "honor", "xiaomi", "oppo", "vivo", "meizu"};

    public static String getRomName() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (String rom : VENDOR_PUSH) {
            if (maker.contains(rom)) {
                return rom;
            }
        }
        return "other";
    }

    /** The call's push came through the maker's own push service. */
    public static boolean usesVendorPush() {
        return !"other".equals(getRomName());
    }

    /** The call's push was shown as the app's own notification. */
    public static boolean usesSystemNotifications() {
        return !usesVendorPush();
    }
}
