package common;

import app.log.Logger;

/**
 * Log of the upload and video-picking helpers; writes through the app's Logger.
 */
public class AppLogger {

    public static void info(String msg) {
        Logger.info(msg);
    }

    public static void error(String msg) {
        Logger.error(msg);
    }
}
