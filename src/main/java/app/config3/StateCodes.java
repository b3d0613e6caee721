/*
 * Integer state constants numbered from none (0) through third (3).
 */
package app.config3;

public class StateCodes {
    public static final int STATE_NONE = 0;
    public static final int STATE_FIRST = 1;
    public static final int STATE_SECOND = 2;
    public static final int STATE_THIRD = 3;
}
