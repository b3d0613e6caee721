/*
 * Integer state constants numbered 0 to 3: none, active, paused and stopped.
 */
package activity.lifecycle;

public class StatusCodes {
    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
}
