package util;

import app.route.AppSettings;

/**
 * The app id and secret the network layer identifies with (NetworkConfig): the id is the one
 * AppSettings keeps; the real secret is not in the project, this is a placeholder like the other
 * keys (YOUR_APP_CODE, ...).
 */
public class AppEnv {

    public static String getAppIdValue() {
        return AppSettings.appId;
    }

    public static String getAppSecretValue() {
        return "YOUR_APP_SECRET";
    }
}
