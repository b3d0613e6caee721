/*
 * Four int ids from 0 to 3; the last two are set in the static block, so they are not compile-time
 * constants.
 */
package app.config8;

public class DataBindingBR {
    
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO;
    public static final int VALUE_THREE;

    static {
        VALUE_TWO = 2;
        VALUE_THREE = 3;
    }
}
