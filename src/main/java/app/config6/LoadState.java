/*
 * Integer codes for a load's progress: idle, loading, then success or error.
 */
package app.config6;

public class LoadState {

    public static final int IDLE = 0;

    public static final int LOADING = 1;

    public static final int SUCCESS = 2;

    public static final int ERROR = 3;

}
