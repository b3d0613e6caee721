package app.tools;

import app.log.Logger;

/**
 * Log of the image pick and save helpers and of the web pages; writes through the app's Logger.
 */
public class AppLogger2 {

    public static void info(String msg) {
        Logger.info(msg);
    }

    public static void warn(String msg) {
        Logger.warn(msg);
    }

    public static void debug(String msg) {
        Logger.debug(msg);
    }

    public static void error(String msg) {
        Logger.error(msg);
    }
}
