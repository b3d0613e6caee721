/*
 * Registers named reply handlers and sends string data across a message bridge.
 */
package app.bridge;

public interface MessageBridge {
    void registerHandler(String handlerName, BridgeReplyCallback bridgeReplyCallback);

    void send(String data);
}
