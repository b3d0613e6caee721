package wk;

/**
 * What the call socket's listener (SocketListener) tells CallWebSocketService.
 */
public interface SocketCallback {
    /**
     * The service answers this by stopping its heartbeat and reconnecting 30 s later, so the
     * listener calls it when the connection is lost (closed, or it could not connect).
     */
    void onHeartbeatAck();

    /** The socket is connected and has sent its user_login: the service starts its heartbeat. */
    void onSocketReconnect();
}
