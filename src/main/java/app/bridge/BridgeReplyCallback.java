/*
 * Single-method callback that receives reply data as a string.
 */
package app.bridge;

public interface BridgeReplyCallback {
    void onReply(String data);
}
