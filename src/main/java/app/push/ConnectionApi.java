/*
 * Keeps one WebSocket push connection alive, using alarms, a connect thread and a small executor.
 * checkAndStartConnect2 checks for a stored user and a network, and skips the call if it ran
 * within 20 s. Otherwise it resets retryCount, arms the retry alarm through reconnect and hands a
 * type-1031 intent to WorkIntentService. startConnect refuses to run within 3 s of a success, or
 * while an attempt younger than 15 s is running. Otherwise it starts a thread that runs
 * createSocketConnection, which closes the old client, re-arms the retry alarm and blocks until
 * the new socket opens or fails. retryCount picks the retry delay, and the attempt's finally block
 * raises it. The client field is read by HeartbeatApi and MessageSender through getInstance.
 */
package app.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.valrivel.lanvavan.receiver.ConnectionReceiver;
import com.valrivel.lanvavan.service.PushService;
import com.valrivel.lanvavan.service.WorkIntentService;

import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import contract.ConnectionState;
import contract.UserManager;
import org.java_websocket.client.WebSocketClient;
import model.AlarmConfig;
import model.UserInfo;
import socket.ListenerClient;

import lanvavan.AlarmHelper;
import lanvavan.Logger;
import lanvavan.MmkvStore;
import lanvavan.NetworkHelper;

import org.json.JSONObject;

/**
 * 连接Api
 */
public class ConnectionApi implements ConnectionState {
    /**
     * 创建连接时的KEY
     */
    public static final String connectionCreateTimeKey = "connection_create_time_key";
    /**
     * 接收发送的广播时的KEY
     */
    public static final String broadcastReceiveTimeKey = "broadcast_receive_time_key";
    /**
     * WebSocket客户端
     */
    public ListenerClient webSocketClient;
    /**
     * 重试次数
     */
    public int retryCount = 0;
    /**
     * 最后收到pong的时间
     */
    public long lastPongTime = 0;
    /**
     * 最后连接成功的时间
     */
    public long lastConnectSuccessTime = 0;

    /**
     * Holds the thread of the connection attempt in progress. The finally block of
     * createSocketConnection clears it, and startConnect clears it when it interrupts an
     * attempt older than 15 s.
     */
    public Thread connectThread;
    /**
     * Created eagerly, so getInstance only builds a new object if something later sets this field
     * to null.
     */
    public static volatile ConnectionApi instance = new ConnectionApi();
    /**
     * Zero core threads and a SynchronousQueue mean each execute either reuses an idle thread or
     * starts a new one, with no queueing. Idle threads end after 60 s. Only closeClientAsync
     * submits work here.
     */
    public ExecutorService executor = new ThreadPoolExecutor(
            0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new SynchronousQueue<>(), new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r);
            Logger.info("threadName:" + thread.getName());
            return thread;
        }
    });

    /**
     * 单例
     */
    public static ConnectionState getInstance() {
        // Not synchronized. The field starts non-null, so this branch only runs after an outside
        // reset to null.
        if (instance == null) {
            instance = new ConnectionApi();
        }
        return instance;
    }

    /**
     * 删除缓存数据
     */
    @Override
    public void clearCacheData() {
        // With both keys gone, getLong falls back to 0. The 20 s check in checkAndStartConnect2 and
        // the 15 s check in startConnect then both pass on the next call.
        MmkvStore.remove(connectionCreateTimeKey);
        MmkvStore.remove(ConnectionApi.broadcastReceiveTimeKey);
        // Persists both removals at once, so a process restart also sees the keys as absent.
        MmkvStore.commit();
    }

    /**
     * 重新创建连接
     *
     * @param context 上下文信息
     */
    @Override
    public void reconnect(Context context) {
        Logger.info("ConnectionApi:reCreateConnection()");
        try {
            UserManager userApi = UserApi.getInstance();
            // getUser returns null when nothing valid is stored, and has already broadcast a
            // refresh request by then. The push service is stopped here instead of scheduling a
            // retry.
            if (userApi.getUser(context) == null) {
                context.stopService(new Intent(context, PushService.class));
            } else {
                // 取消回复广播
                ReplyApi.getInstance().cancelReplyBroadcast(context);
                // 取消上次心跳发送
                HeartbeatApi.getInstance().cancelHeartbeatBroadcast(context);
                // 开启重连广播
                sendConnectionBroadcast(context, getRetryDelay());
            }
        } catch (Exception ex) {
            Logger.error("crash in ConnectionApi:reCreateConnection" + ex.getMessage());
        }
    }

    /**
     * 根据重试次数获取重试间隔
     */
    private long getRetryDelay() {
        long delay;
        // Delay tiers by retryCount: 0–9 gives 5 s, 10–19 gives 10 s, and 20 or more gives 5 min.
        // For example, 21 (set when there is no network) gives 300000 ms.
        if (retryCount < 10) {
            delay = 5000L;
        } else if (retryCount < 20) {
            delay = 10000L;
        } else {
            delay = 300000L;
        }
        return delay;
    }

    /**
     * 设置重试次数
     */
    @Override
    public void setStatus(int retryCount) {
        // Despite the name, this sets retryCount, and the next getRetryDelay call takes its tier
        // from the new value.
        this.retryCount = retryCount;
    }

    /**
     * 设置最后收到Pong的信息的时间
     */
    @Override
    public void setLastPongTime(long pongTime) {
        lastPongTime = pongTime;
    }

    /**
     * 检定连接
     */
    @Override
    public void checkAndStartConnect2(Context context) {
        Logger.info("ConnectionApi:checkAndStartConnect()");
        try {
            UserManager userApi = UserApi.getInstance();
            if (userApi.getUser(context) == null) {
                userApi.handleMissingUser(context);
                Logger.error("checkAndStartConnect user is null.");
                return;
            }
            //判断是否有网，没网无法建立连接
            boolean isNetworkConnected = NetworkHelper.isNetworkConnected(context);
            if (isNetworkConnected) {
                // An open socket needs nothing more, and the throttling timestamp is left
                // untouched.
                if (webSocketClient != null && webSocketClient.isOpen()) {
                    Logger.info("webSocket已经连接");
                    return;
                }
                //距离上次调用小于20秒时，不执行任何操作
                long lastReceiveTime = MmkvStore.getLong(ConnectionApi.broadcastReceiveTimeKey, 0);
                // After clearCacheData the stored time is 0, so the difference is the whole epoch
                // time and the check passes.
                if (System.currentTimeMillis() - lastReceiveTime < 20000L) {
                    return;
                }
                // Stamped before reconnecting, so a second call within 20 s returns at the check
                // above.
                MmkvStore.putLong(ConnectionApi.broadcastReceiveTimeKey, System.currentTimeMillis());
                // Restarts the delay table at the 5 s tier. reconnect arms the retry
                // alarm, and the next line starts an immediate attempt.
                retryCount = 1;
                reconnect(context);
                createConnectionByIntent2(context);
            } else {
                // fakeTime = now − 20010 ms. Compared against a later clock, the difference
                // already exceeds 20000, so the first check after the network returns passes.
                long fakeTime = System.currentTimeMillis();
                fakeTime -= 20000L;
                fakeTime -= 10L;
                //没有网络，取消心跳的发送
                HeartbeatApi.getInstance().cancelHeartbeatBroadcast(context);
                // 21 places getRetryDelay in the 5-minute tier until a connect attempt changes it.
                retryCount = 21;
                sendConnectionBroadcast(context, 300000L);
                // Written after sendConnectionBroadcast, which stamps the current time, so that the
                // network coming back passes the 20 s check.
                MmkvStore.putLong(ConnectionApi.broadcastReceiveTimeKey, fakeTime);
            }
        } catch (Exception ex) {
            Logger.error("some thing wrong in checkAndStartConnect:" + ex.getMessage());
        }
    }

    /**
     * 判断当前连接状态[如果客户端连接中就发送Pong信息过去]
     */
    @Override
    public void receivePong(Context context) {
        Logger.info("ConnectionApi:checkConnection()");
        try {
            // Only null is checked, not isOpen. A send on a closed socket throws, and the catch
            // below only logs it.
            WebSocketClient socketClient = getInstance().getWebSocketClient();
            if (socketClient == null) {
                Logger.info("socket client is null");
                return;
            }
            if (UserApi.getInstance().getUser(context) != null) {
                JSONObject authJsonObject = new JSONObject();
                authJsonObject.put("type", "pong");
                // The interval is sent in seconds: 10000 ms gives 10.
                authJsonObject.put("value", HeartbeatApi.getInstance().getHeartbeatInterval() / 1000);
                socketClient.send(authJsonObject.toString());
                Logger.info("reply server connection is alive");
            } else {
                Logger.info("user is null");
            }
        } catch (Exception ex) {
            Logger.error("crash in HeartbeatApi:checkConnection" + ex.getMessage());
        }
    }

    /**
     * 开启重连接定时广播
     */
    @Override
    public void sendConnectionBroadcast(Context context, long isoInterval) {
        Logger.info("ConnectionApi:sendConnectionBroadcast()");
        try {
            // Request code 1031 and ConnectionReceiver identify this alarm, and
            // cancelConnectionBroadcast builds the same config to match it.
            AlarmConfig alarmConfig = new AlarmConfig.Builder()
                    .setRequestCode(1031)
                    .setReceiver(ConnectionReceiver.class)
                    .setFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                    .build();
            // The interval is passed as both timing arguments, so the first fire and the repeat
            // period are equal.
            AlarmHelper.startRepeatingAlarm(context, isoInterval, isoInterval, alarmConfig);
            // Every scheduling refreshes this time, which feeds the 20 s check in
            // checkAndStartConnect2.
            MmkvStore.putLong(ConnectionApi.broadcastReceiveTimeKey, System.currentTimeMillis());
        } catch (Exception ex) {
            Logger.error("crash in ConnectionApi:sendConnectionBroadcast" + ex.getMessage());
        }
    }

    /**
     * 取消重连接定时广播
     */
    @Override
    public void cancelConnectionBroadcast(Context context) {
        Logger.info("ConnectionApi:cancelConnectionBroadcast()");
        try {
            AlarmConfig alarmConfig = new AlarmConfig.Builder()
                    .setRequestCode(1031)
                    .setReceiver(ConnectionReceiver.class)
                    .setFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                    .build();
            AlarmHelper.cancelAlarm(context, alarmConfig);
        } catch (Exception ex) {
            Logger.error("crash in ConnectionApi:cancelConnectionBroadcast" + ex.getMessage());
        }
    }

    /**
     * 获取WebSocket客户端
     */
    @Override
    public ListenerClient getWebSocketClient() {
        return webSocketClient;
    }

    /**
     * 获取最后收到Pong的时间(ms)
     */
    @Override
    public long getLastPongTime() {
        return lastPongTime;
    }

    /**
     * 获取重试次数
     */
    @Override
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 启动WorkIntentService服务
     */
    @Override
    public void createConnectionByIntent2(Context context) {
        Logger.info("ConnectionApi:createConnectionByIntent()");
        try {
            // Bundle type 1031 is the same number as this class's alarm request code.
            Intent intent = new Intent(context, WorkIntentService.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1031);
            intent.putExtras(bundle);
            WorkIntentService.sendWakefulWork2(context, intent);
        } catch (Exception ex) {
            Logger.error("crash in ConnectionApi:createConnectionByIntent" + ex.getMessage());
        }
    }

    /**
     * 关闭由于上次连接后没有关闭的连接
     *
     * @param client 上次的连接
     */
    private void closeClientAsync(final ListenerClient client) {
        Logger.info("ConnectionApi:closeConnection(ListenerClient client)");
        // The close runs on an executor thread instead of the caller's thread. A null client only
        // produces a log line.
        executor.execute(new Runnable() {
            public void run() {
                if (client != null) {
                    client.setManaged(true);
                    // 1000 (normal closure): the WebSocket library refuses to send 1111, a reserved
                    // code, and then leaves the connection open on the server.
                    client.close(1000, "close last connection before create new connection");
                } else {
                    Logger.info("socketClient is null");
                }
            }
        });
    }

    /**
     * 销毁连接
     *
     * @param context 上下文信息
     */
    @Override
    public void closeConnection2(Context context) {
        Logger.info("ConnectionApi:closeConnection(Context context)");
        // The field is cleared right after the async close is queued. getWebSocketClient then
        // returns null, and HeartbeatApi and MessageSender treat that as disconnected.
        if (webSocketClient != null) {
            webSocketClient.setManaged(true);
            closeClientAsync(webSocketClient);
            webSocketClient = null;
        }
        // Cancels all three alarms this package arms: reconnect (1031), heartbeat (1034) and reply
        // (1032).
        cancelConnectionBroadcast(context);
        //取消心跳
        HeartbeatApi.getInstance().cancelHeartbeatBroadcast(context);
        //取消回复
        ReplyApi.getInstance().cancelReplyBroadcast(context);
    }

    /**
     * 创建连接
     *
     * @param context 上下文信息
     */
    @Override
    public synchronized void startConnect(Context context) {
        Logger.info("ConnectionApi:createConnection()");
        //记录心跳包接收的时间
        HeartbeatApi.getInstance().setLastReceiveTime(System.currentTimeMillis());
        // lastConnectSuccessTime starts at 0, so the first call always passes this guard.
        if ((System.currentTimeMillis() - lastConnectSuccessTime) < 3000L) {
            Logger.info("3秒内禁止重复创建连接");
            return;
        }
        if (connectThread != null) {
            // Example: if an attempt was stamped at T, a call at T+10 s returns, and a call at
            // T+16 s interrupts that attempt and starts a new one.
            long createConnectionTime = MmkvStore.getLong(ConnectionApi.connectionCreateTimeKey, 0);
            if (System.currentTimeMillis() - createConnectionTime < 15000L) {
                return;
            }
            try {
                Logger.info("线程连接超时，退出上个连接的线程");
                // connectBlocking declares InterruptedException. If the interrupt reaches it, the
                // catch in createSocketConnection logs it and its finally block runs.
                connectThread.interrupt();
                connectThread = null;
            } catch (Exception ex) {
                Logger.error("退出建立连接线程时发生异常");
            }
        }
        connectThread = new Thread() {
            public void run() {
                runCreateConnection(ConnectionApi.this, context);
            }
        };
        // This stamp is the time the 15 s check above compares against.
        MmkvStore.putLong(ConnectionApi.connectionCreateTimeKey, System.currentTimeMillis());
        connectThread.start();
    }

    /**
     * A static bridge, so the anonymous Thread calls the instance method through an explicit
     * reference.
     */
    public static void runCreateConnection(ConnectionApi connectionApi, Context context) {
        connectionApi.createSocketConnection(context);
    }

    /**
     * 创建WebSocket连接
     *
     * @param context 上下文信息
     */
    private synchronized void createSocketConnection(Context context) {
        Logger.info("ConnectionApi:createSocketConnection()");
        try {
            //关闭上个连接
            closeClientAsync(webSocketClient);
            //判断是否有网，没网无法建立连接
            boolean isNetworkConnected = NetworkHelper.isNetworkConnected(context);
            if (isNetworkConnected) {
                //取消心跳
                HeartbeatApi.getInstance().cancelHeartbeatBroadcast(context);
                //取消回复
                ReplyApi.getInstance().cancelReplyBroadcast(context);
                //开启重连广播，连接不上服务器时不停的重连
                sendConnectionBroadcast(context, getRetryDelay());
                //获取连接信息
                UserManager userApi = UserApi.getInstance();
                UserInfo user = userApi.getUser(context);
                // Returns with the retry alarm still armed, and the finally block still runs.
                if (user == null) {
                    userApi.handleMissingUser(context);
                    return;
                }
                String connectUrl = user.getUrl();
                Logger.info("WebSocket connect url: " + connectUrl);
                // A malformed URL throws URISyntaxException, which the catch below logs. getUser
                // has already rejected URLs that do not start with "ws".
                URI uri = new URI(connectUrl);
                //建立WebSocket连接
                webSocketClient = new ListenerClient(uri, new org.java_websocket.drafts.Draft_6455(), 3000);
                //开始建立连接
                webSocketClient.setContext(context);
                webSocketClient.setManaged(true);
                // Blocks this connect thread until the handshake opens or fails, and returns true
                // only when the socket is open.
                boolean isSuccess = webSocketClient.connectBlocking();
                Logger.info("connectBlocking：" + isSuccess);
                if (!isSuccess) {
                    // Re-arms with the same delay, since retryCount has not changed yet in this
                    // call.
                    sendConnectionBroadcast(context, getRetryDelay());
                } else {
                    // Feeds the 3 s guard in startConnect.
                    lastConnectSuccessTime = System.currentTimeMillis();
                }
            } else {
                //没有网络，重连间隔改为5分钟
                retryCount = 21;
                sendConnectionBroadcast(context, 300000L);
                Logger.info("isNetworkConnected false");
            }
        } catch (Exception ex) {
            Logger.error("crash in ConnectionApi:createConnection" + ex.getMessage());
        } finally {
            // Runs on every path, early return included. Example: retryCount 9 arms 5 s, then
            // becomes 10, so the next attempt arms 10 s.
            connectThread = null;
            retryCount++;
        }
    }
}
