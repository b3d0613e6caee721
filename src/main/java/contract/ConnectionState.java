package contract;

import android.content.Context;

import socket.ListenerClient;

/**
 * The push client's WebSocket connection (app.push.ConnectionApi), as the push service, its
 * receivers and the heartbeat use it: connect, reconnect with growing delays, close, the reconnect
 * alarm, the pong reply and the retry count.
 */
public interface ConnectionState {
    void clearCacheData();

    void reconnect(Context context);

    void setStatus(int retryCount);

    void setLastPongTime(long pongTime);

    void checkAndStartConnect2(Context context);

    void receivePong(Context context);

    void sendConnectionBroadcast(Context context, long interval);

    void cancelConnectionBroadcast(Context context);

    ListenerClient getWebSocketClient();

    long getLastPongTime();

    int getRetryCount();

    void createConnectionByIntent2(Context context);

    void closeConnection2(Context context);

    void startConnect(Context context);
}
