package app.share3;

/**
 * Holds the listener the share panels hand a pick to. The screen that opens a panel sets it; the
 * last one set wins.
 */
public class ShareListenerHolder {
    public static OnShareListener listener;

    public static void setOnShareListener(OnShareListener onShareListener) {
        listener = onShareListener;
    }

    public static OnShareListener getListener() {
        return listener;
    }
}
