/*
 * Answers every bridge message with one fixed reply string and ignores the message content; when
 * no reply callback is passed, it does nothing.
 */
package app.callback3;

import app.bridge.BridgeCallback;
import app.bridge.BridgeReplyCallback;

public class DefaultResponseHandler implements BridgeCallback {

    @Override
    public void onBridgeMessage(String message, BridgeReplyCallback callback) {
        if (callback != null) {
            callback.onReply("DefaultHandler response data");
        }
    }
}
