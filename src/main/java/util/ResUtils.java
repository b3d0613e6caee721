package util;

/**
 * Text checks of the web bridge.
 */
public class ResUtils {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
