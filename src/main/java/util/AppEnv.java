package util;

/**
 * The app id and secret the network layer identifies with (NetworkConfig). The real values are
 * not in the project; these are placeholders like the other keys (YOUR_APP_CODE, ...).
 */
public class AppEnv {

    public static String getAppIdValue() {
        return "YOUR_APP_ID";
    }

    public static String getAppSecretValue() {
        return "YOUR_APP_SECRET";
    }
}
