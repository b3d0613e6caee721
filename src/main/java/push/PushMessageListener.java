package push;

import com.umeng.message.entity.UMessage;

/**
 * Told when the user opens a push notification (app.push3.PushManager); the message carries the
 * extras that say where to go.
 */
public interface PushMessageListener {

    void onMessageReceived(UMessage message);
}
