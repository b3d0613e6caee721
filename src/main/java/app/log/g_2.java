package app.log;

/**
 * Short debug log used by the press-to-talk recorder; writes through Logger.debug.
 */
public class g_2 {

    public static void g(String msg) {
        Logger.debug(msg);
    }
}
