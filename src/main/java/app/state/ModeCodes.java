/*
 * Three integer state constants, 1 to 3, with no other code.
 */
package app.state;

public class ModeCodes {

    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
}
