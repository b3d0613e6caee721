package api;

import android.content.Context;

/**
 * The wait for the server's answer to a heartbeat (app.push.ReplyApi): an alarm that reconnects
 * when no answer came in time, cancelled when one does.
 */
public interface ReplyState {
    void cancelReplyBroadcast(Context context);

    void setCancelled(boolean cancelled);

    boolean isCancelled();

    void sendReplyBroadcast(Context context, long delay);
}
