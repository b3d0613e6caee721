package app.constants;

/**
 * A grouping of various Charsets
 */
public class Charsets {

    /**
     * a standard character set
     */
    public static final String UTF_8 = "UTF-8";

}
