/*
 * Receives a bridge message together with a callback for sending its reply.
 */
package app.bridge;

public interface BridgeCallback {
    void onBridgeMessage(String message, BridgeReplyCallback bridgeReplyCallback);
}
