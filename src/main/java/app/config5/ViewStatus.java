/*
 * Integer codes 0 to 3 for a view's load state: none, loading, error and done.
 */
package app.config5;

public class ViewStatus {

    public final static int STATUS_NONE = 0;
    public final static int STATUS_LOADING = 1;
    public final static int STATUS_ERROR;
    public final static int STATUS_DONE = 3;

    static {
        // Because STATUS_ERROR is assigned here rather than in its declaration, it is not a
        // compile-time constant, so it cannot serve as a switch case label.
        STATUS_ERROR = 2;
    }

}
