package debug;

import app.debug.DebugFlags;
import app.log.Logger;

/**
 * Debug-only log: writes through Logger.debug while DebugFlags.debug is on.
 */
public class DebugLogger {

    public static void log(String msg) {
        if (DebugFlags.debug) {
            Logger.debug(msg);
        }
    }
}
