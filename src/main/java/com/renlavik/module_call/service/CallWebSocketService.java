/*
 * Keeps a call WebSocket open as a started service and routes call traffic between that socket, an
 * in-app broadcast and the LiveBus. onCreate takes a timed wake lock and registers the receiver
 * and the bus observer. Each start command copies caller details from the intent into
 * SocketListener's static fields, reconnects, and fetches RTC sign data into CallConstants. The
 * SocketCallback methods post handler messages that start a 30-second heartbeat or a capped
 * reconnect. Incoming-call messages open the called-call screen and record groupId, which a later
 * logout broadcast sends with its hangup.
 */
package com.renlavik.module_call.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleService;

import com.alibaba.fastjson.JSONException;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bus.LiveBus;
import com.blankj.utilcode.util.ToastUtils;
import com.renlavik.module_call.bean.RTCParamsBean;
import com.renlavik.module_call.model.Request;
import com.renlavik.module_call.utils.RxTimerHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.route2.RouteNavigator;


import observer.ResponseObserver;

import util.SpUtils;

import app.common.ServiceAreaHelper;

import app.log.Logger;

import org.json.JSONObject;

import api.CallApi;

import wk.SocketCallback;
import wk.SocketListener;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;

import yk.CallConstants;
import config.DeviceRom;

/**
 * 通话WebSocketService
 */
public class CallWebSocketService extends LifecycleService implements SocketCallback {

    /**
     * Taken once in onCreate with a timeout, and released in onDestroy if still held.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Null before the first connect, after disconnect, and when the URL is empty or socket
     * creation throws. Every send checks it first.
     */
    public WebSocket webSocketClient;
    /**
     * Paired with webSocketClient and replaced together with it on each connect.
     */
    public SocketListener socketListener;
    public CallWebSocketReceiver receiver;
    /**
     * Set by handleNewCalling or handleIncomingCallPayload and read when a logout broadcast builds
     * its hangup.
     */
    public String groupId;
    /**
     * roomToken and pushPayload are both read from each non-null start intent. roomToken goes to
     * the RTC sign request, and pushPayload is parsed when a "response" of type bypush arrives.
     */
    public String roomToken;
    public String pushPayload;
    /**
     * Recreated on every onStartCommand. scheduleHeartbeat and the two callbacks use whichever
     * instance is current.
     */
    public RxTimerHelper timerHelper;
    /**
     * The handler maps these the other way round from their names: MSG_RECONNECT starts the
     * heartbeat interval and MSG_HEARTBEAT runs a reconnect attempt.
     */
    public static final int MSG_RECONNECT = 0;
    public static final int MSG_HEARTBEAT = 1;

    public static final int MAX_RECONNECT_COUNT = 10;//WebSocket重连次数

    /**
     * Reset to 1 by onStartCommand and pre-incremented by reconnect.
     */
    public int reconnectCount = 1;

    //WebSocket连接超时时间
    public static int connectTimeout = 5000;
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * service.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RECONNECT:
                    startHeartbeatTimer(CallWebSocketService.this);
                    break;
                case MSG_HEARTBEAT:
                    onReconnectTick(CallWebSocketService.this);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //获取WakeLock
        acquireWakeLock(this);
        //注册监听WebSocket相关消息的广播接收器
        registerBroadcastReceiver();
        //注册消息监听观察者（每个服务实例一次，重复的启动命令不再添加）
        registerMessageObserver();
    }

    @Override
    public void onDestroy() {
        // The socket is closed and its listeners cleared before pending handler messages are
        // removed. Then the wake lock and the receiver are released.
        super.onDestroy();
        disconnect();
        handler.removeCallbacksAndMessages(null);
        // The isHeld check matters because a timed acquire may already have expired, and releasing
        // an unheld reference-counted lock throws.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        //初始化计时器：用途心跳间隔计时及socket重连间隔计时
        timerHelper = new RxTimerHelper();
        getLifecycle().addObserver(timerHelper);
        // With a null intent, which START_STICKY can deliver on a restart, no extras are read.
        // connect and fetchSignInfo then use whatever the fields already hold.
        if (intent != null) {
            SocketListener.parentAccount = intent.getStringExtra("calling");
            SocketListener.registrationId = intent.getStringExtra("registerId");
            SocketListener.startType = intent.getStringExtra(CallConstants.KEY_TYPE);
            SocketListener.roomId = intent.getStringExtra("room_id");//房间id
            roomToken = intent.getStringExtra(CallConstants.KEY_ROOM_TOKEN);
            pushPayload = intent.getStringExtra(CallConstants.KEY_PUSH_PAYLOAD);
            // The stored user info is sent again in the user_login message that sendHeartbeat may
            // build.
            SpUtils.putString(CallConstants.KEY_USER_INFO, intent.getStringExtra(CallConstants.KEY_USER_INFO));
        }
        //初始化WebSocket连接
        connect();
        //RTC视频通话鉴权
        fetchSignInfo();
        // Resetting after connect gives every start command a fresh run of reconnect attempts.
        reconnectCount = 1;
        return START_STICKY;
    }

    /**
     * WebSocket相关的广播接收器
     */
    public class CallWebSocketReceiver extends BroadcastReceiver {
        public CallWebSocketReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("send_webSocket_request".equals(intent.getAction())) {
                // On logout, a hangup is sent while the socket may still be up. The call screen is
                // then closed and stopSelf leads to onDestroy's teardown.
                if (intent.getStringExtra("pushMsg") != null && "logout".equals(intent.getStringExtra("pushMsg"))) {
                    Logger.w("Websocket：关闭长连接");
                    int ts = (int) (System.currentTimeMillis() / 1000);
                    Request request = new Request();
                    request.setMsg_type("hangup");
                    request.setTimestamp(ts);
                    // group_id is attached only after an incoming call has set groupId; otherwise
                    // the hangup carries no data.
                    if (!TextUtils.isEmpty(getGroupId(CallWebSocketService.this))) {
                        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
                        data.put("group_id", getGroupId(CallWebSocketService.this));
                        request.setData(data);
                    }
                    if (!TextUtils.isEmpty(request.toString())) {
                        if (getWebSocketClient(CallWebSocketService.this) != null) {
                            getWebSocketClient(CallWebSocketService.this).sendText(request.toString());
                        }
                    }
                    LiveBus.get("lb_key_finish_call_activity", String.class).post("");
                    stopSelf();
                } else {
                    // The raw "request" extra is forwarded as-is, with no wrapping into a Request.
                    if (getWebSocketClient(CallWebSocketService.this) != null
                            && getWebSocketClient(CallWebSocketService.this).isOpen()) {
                        String request = intent.getStringExtra("request");
                        if (!TextUtils.isEmpty(request)) {
                            if (getWebSocketClient(CallWebSocketService.this) != null) {
                                getWebSocketClient(CallWebSocketService.this).sendText(request);
                            }
                        }
                    } else {
                        // With no open socket, a data-less hangup is posted on the same bus that
                        // carries server messages, so subscribers treat it like a server hangup.
                        // This service's own observer ignores "hangup".
                        ToastUtils.showShort("接听失败");
                        int ts = (int) (System.currentTimeMillis() / 1000);
                        Request bean = new Request();
                        bean.setMsg_type("hangup");
                        bean.setTimestamp(ts);
                        LiveBus.get("lb_key_receive_websocket_msg", Request.class).post(bean);
                    }
                }
            }
        }
    }

    /**
     * These static wrappers give the handler, the timer callback and the receiver access to
     * instance members through an explicit instance.
     */
    public static void startHeartbeatTimer(CallWebSocketService callWebSocketService) {
        callWebSocketService.scheduleHeartbeat();
    }

    public static void onReconnectTick(CallWebSocketService callWebSocketService) {
        callWebSocketService.reconnect();
    }

    public static void onHeartbeatTick(CallWebSocketService callWebSocketService) {
        callWebSocketService.sendHeartbeat();
    }

    public static String getGroupId(CallWebSocketService callWebSocketService) {
        return callWebSocketService.groupId;
    }

    public static WebSocket getWebSocketClient(CallWebSocketService callWebSocketService) {
        return callWebSocketService.webSocketClient;
    }

    private void connect() {
        try {
            // Tearing down first means an older socket and listener never stay alive next to the
            // new pair.
            disconnect();
            socketListener = new SocketListener(this);
            String callWebSocketIP = buildWebSocketUrl();

            Logger.w("CallWebSocketIP：" + callWebSocketIP);
            // An empty URL leaves webSocketClient null, so later sends and heartbeats skip the
            // socket.
            if (TextUtils.isEmpty(callWebSocketIP)) return;

            // Uses a 5000 ms connect timeout, caps queued outgoing frames at 5 and requires the
            // peer's close frame. connectAsynchronously returns at once and connects on a
            // background thread.
            webSocketClient = new WebSocketFactory().createSocket(callWebSocketIP, connectTimeout).setFrameQueueSize(5).setMissingCloseFrameAllowed(false).addListener(socketListener).connectAsynchronously();
        } catch (IOException e) {
            // An IOException from createSocket leaves webSocketClient null, because disconnect
            // already cleared it.
            e.printStackTrace();
        }
    }

    private synchronized void acquireWakeLock(Context context) {
        // The null check, made under the lock, means only the first call creates and acquires the
        // lock.
        if (null == wakeLock) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, CallWebSocketService.class.getName());

            wakeLock.setReferenceCounted(true);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // The lock is held for 300000 ms when the hour is 7 to 22, and for 5000 ms otherwise.
            // For example, at 23:30 the hour is 23, which fails hour < 23, so the lock lasts 5
            // seconds.
            if (hour < 23 && hour > 6) {
                wakeLock.acquire(300000L);
            } else {
                wakeLock.acquire(5000L);
            }
        }
    }

    /**
     * 获取RTC鉴权信息
     */
    private void fetchSignInfo() {
        // The request is subscribed and observed on io threads, so the CallConstants fields are
        // written from an io thread.
        CallApi.getInstance().getRtcParams(roomToken, SocketListener.parentAccount).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResponseObserver<RTCParamsBean>() {
            @Override
            public void onFailure(ResponseThrowable e) {
                Logger.e("getVideoDuration failed: " + e.getMessage());
            }

            @Override
            public void onSuccess(RTCParamsBean t) {
                // The shared sign fields change only for code 0 with message exactly "success" and
                // non-null data; any other result keeps the previous values.
                if (t.getCode() == 0 && "success".equals(t.getMessage())) {
                    if (t.getData() != null) {
                        Logger.w("getVideoDuration onSucess: " + t.getData().getSdkappid());
                        CallConstants.userSig = t.getData().getSig();
                        CallConstants.sdkAppId = t.getData().getSdkappid();
                        CallConstants.secretKey = t.getData().getSecretkey();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.e("getVideoDuration error: " + throwable.getMessage());
                super.onError(throwable);
            }
        });
    }

    /**
     * 构建WebSocket连接地址
     */
    private String buildWebSocketUrl() {
        Domain domain = ServiceAreaHelper.getServiceAreaDomain();
        if (domain != null && !TextUtils.isEmpty(domain.getPortal_url())){
            String portal_url = domain.getPortal_url();
            // A setting points the call socket at another host (the backend stand-in's); the portal's stays the default.
            if (System.getProperty("uxin.call_socket_url") != null) return System.getProperty("uxin.call_socket_url") + "/board/live/ws";
            // The https test must come first, since "https" also starts with "http".
            // String.replace swaps every occurrence. A portal starting "https:" or "http:" both
            // become "wss:" followed by the rest and "/board/live/ws".
            if (portal_url.startsWith("https")) {
                return domain.getPortal_url().replace("https", "wss") + "/board/live/ws";
            } else if (portal_url.startsWith("http")) {
                return domain.getPortal_url().replace("http", "wss") + "/board/live/ws";
            }
        }
        // An empty result comes from a missing domain, an empty portal URL, or a scheme that is
        // neither http nor https, and connect then makes no socket.
        return "";
    }

    /**
     * 注册观察者：接收WebSocket相关的消息
     */
    private void registerMessageObserver() {
        // The service is the lifecycle owner, and onCreate registers this observer once per
        // instance.
        LiveBus.get("lb_key_receive_websocket_msg", Request.class).observe(this, (request) -> {
            switch (request.getMsg_type()) {
                case "new_calling":
                    handleNewCalling(request);
                    break;
                case "response":
                    try {
                        // fastjson returns null for a missing type and 0 for a missing status, so
                        // a response without status counts as success. An exception such as one
                        // from null data is caught here.
                        String type = request.getData().getString(CallConstants.KEY_TYPE);
                        int status = request.getData().getIntValue(CallConstants.KEY_STATUS);
                        // A bypush response opens the called-call screen from the payload saved
                        // from the start intent.
                        if ("bypush".equals(type)) {
                            handleIncomingCallPayload(pushPayload);
                        } else {
                            if (status != 0) {
                                String message = request.getData().getString("message");
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtils.showShort(message);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "called_action":
                    // Only a reject action that carries a non-empty message shows a toast.
                    if ("reject".equals(request.getData().getString("action"))) {
                        String message = request.getData().getString("message");
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showShort(message);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 注册广播接收器
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        receiver = new CallWebSocketReceiver();
        filter.addAction("send_webSocket_request");
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out of this receiver.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 断开WebSocket客户端连接。
     */
    private void disconnect() {
        if (webSocketClient != null) {
            // Listeners are cleared before disconnect so the closing socket does not call back
            // into the old listener.
            webSocketClient.clearListeners();
            webSocketClient.disconnect();
            webSocketClient = null;
        }
        if (socketListener != null) {
            // The listener is released together with the socket, so each socket always has a
            // listener of its own.
            socketListener.release();
            socketListener = null;
        }
    }

    /**
     * 发送Websocket心跳
     */
    private void sendHeartbeat() {
        // The heartbeat carries msg_type, a timestamp in seconds and an empty signature, with no
        // data.
        Request socketRequest = new Request();
        socketRequest.setMsg_type("heartbeat");
        socketRequest.setTimestamp((int) (System.currentTimeMillis() / 1000));
        if (webSocketClient != null) {
            webSocketClient.sendText(socketRequest.toString());
        }

        // The login is resent only when registrationId was empty and is now loaded from storage.
        // Because the field is then set, later heartbeats skip this block.
        if (TextUtils.isEmpty(SocketListener.registrationId)) {
            SocketListener.registrationId = SpUtils.getString("push_reg_id", "");
            if (!TextUtils.isEmpty(SocketListener.registrationId)) {
                //重新注册用户
                if (webSocketClient != null) {
                    Request loginRequest = new Request();
                    loginRequest.setMsg_type("user_login");
                    loginRequest.setTimestamp((int) (System.currentTimeMillis() / 1000));
                    com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
                    data.put("parent_account", SocketListener.parentAccount);
                    data.put("registration_id", SocketListener.registrationId);
                    data.put("app_pkg_name", getPackageName());
                    data.put("rom", DeviceRom.getRomName());
                    data.put("room_id", SocketListener.roomId);
                    data.put(CallConstants.KEY_USER_INFO, SpUtils.getString(CallConstants.KEY_USER_INFO, ""));
                    loginRequest.setData(data);
                    webSocketClient.sendText(loginRequest.toString());
                }
            }
        }
    }

    /**
     * 重新连接服务器
     */
    private void reconnect() {
        // Starting from 1, counts 2 to 9 connect and the call that reaches 10 does nothing. That
        // gives eight attempts until the next start command resets the count.
        if (++reconnectCount < MAX_RECONNECT_COUNT) {
            connect();
        }
    }

    /**
     * usage:启动轮询（启动此方法无需手动停止，自带理由销毁）
     * Time:30秒
     */
    private void scheduleHeartbeat() {
        // Each tick calls sendHeartbeat through onHeartbeatTick. The key must match the one
        // onHeartbeatAck cancels.
        timerHelper.interval("心跳计时", 30, TimeUnit.SECONDS, new RxTimerHelper.TimerCallback() {
            @Override
            public void onTick(long tick) {
                CallWebSocketService.onHeartbeatTick(CallWebSocketService.this);
            }
        });
    }

    /**
     * 处理来电消息。更新用户信息，创建一个Bundle对象，将通话相关信息放入其中，使用路由跳转到被叫界面。
     */
    private void handleNewCalling(Request request) {
        Bundle bundle = new Bundle();
        try {
            // The account field is saved as user info and later included in user_login.
            SpUtils.putString(CallConstants.KEY_USER_INFO, request.getData().getString(CallConstants.KEY_ACCOUNT));
            // The group id is recorded before navigation, so a logout hangup can name this call.
            groupId = request.getData().getString(CallConstants.KEY_GROUP_ID);
            bundle.putString(CallConstants.KEY_GROUP_ID, request.getData().getString(CallConstants.KEY_GROUP_ID));
            bundle.putString(CallConstants.KEY_CALLER_ID, request.getData().getString(CallConstants.KEY_CALLER_ID));
            bundle.putString("room_id", request.getData().getString("room_id"));
            bundle.putString("name", request.getData().getString("name"));
            bundle.putString(CallConstants.KEY_CALLER_AVATAR, request.getData().getString(CallConstants.KEY_CALLER_AVATAR));
            // getIntValue yields 0 when call mode is absent, so the screen still opens.
            bundle.putInt(CallConstants.KEY_CALL_MODE, request.getData().getIntValue(CallConstants.KEY_CALL_MODE));
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
            // context, not an activity.
            RouteNavigator.navigateWithBundleForResult("/Call/CalledRTCActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理来电信息。解析传入的Payload，获取通话相关信息，创建一个Bundle对象，将通话相关信息放入其中，使用路由进行跳转。
     */
    private void handleIncomingCallPayload(String payload) {
        if (!TextUtils.isEmpty(payload)) {
            Bundle bundle = new Bundle();
            try {
                // Unlike fastjson, org.json's getString and getInt throw on a missing key. If
                // account and group id are present but name is absent, user info and groupId are
                // updated but the screen never opens.
                JSONObject jsonObject = new JSONObject(payload);
                SpUtils.putString(CallConstants.KEY_USER_INFO, jsonObject.getString(CallConstants.KEY_ACCOUNT));
                groupId = jsonObject.getString(CallConstants.KEY_GROUP_ID);
                bundle.putString(CallConstants.KEY_GROUP_ID, groupId);
                bundle.putString(CallConstants.KEY_CALLER_ID, jsonObject.getString(CallConstants.KEY_CALLER_ID));
                bundle.putString("room_id", jsonObject.getString("room_id"));
                bundle.putString("name", jsonObject.getString("name"));
                bundle.putString(CallConstants.KEY_CALLER_AVATAR, jsonObject.getString(CallConstants.KEY_CALLER_AVATAR));
                bundle.putInt(CallConstants.KEY_CALL_MODE, jsonObject.getInt(CallConstants.KEY_CALL_MODE));
                RouteNavigator.navigateWithBundleForResult("/Call/CalledRTCActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHeartbeatAck() {
        // An acknowledgement stops the 30-second heartbeat interval. 30000 ms later, MSG_HEARTBEAT
        // runs a reconnect if the count still allows one.
        timerHelper.cancel("心跳计时");
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_HEARTBEAT, 30000);
        }
    }

    @Override
    public void onSocketReconnect() {
        timerHelper.cancel("Socket重连计时");
        if (handler != null) {
            // MSG_RECONNECT is handled at once and starts the heartbeat interval through
            // scheduleHeartbeat.
            handler.sendEmptyMessage(MSG_RECONNECT);
        }
    }
}
