package api;

import android.content.Context;

/**
 * Messages the push client sends on its connection (app.push.MessageSender): the app's
 * online/offline report and the acknowledgement of a received message.
 */
public interface MessageReporter {
    void reportStatus(Context context, boolean isOnlineReport) throws Exception;

    void sendAck(String msgID) throws Exception;
}
