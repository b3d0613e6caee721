/*
 * Central long-running push service. On creation it applies log settings; when a user exists it
 * marks ReplyApi cancelled, rebuilds the connection, registers network, screen, app-status and
 * send-event receivers, and binds AppStatusService to read the foreground state. Each start
 * command sends and schedules a heartbeat only when more than one heartbeat interval has passed
 * since the last recorded receive time (a time HeartbeatReceiver also updates), then moves to the
 * foreground. onDestroy closes the connection and undoes each registration and the binding, using
 * the null fields and the bound flag to skip what onCreate never set up.
 */
package com.valrivel.lanvavan.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valrivel.lanvavan.receiver.AppStatusReceiver;
import com.valrivel.lanvavan.receiver.NetworkReceiver;
import com.valrivel.lanvavan.receiver.ScreenReceiver;
import com.valrivel.lanvavan.receiver.SendPushEventReceiver;

import model.PushConfig;

import contract.ConnectionState;
import contract.HeartbeatState;
import contract.UserManager;

import app.push.ConnectionApi;
import app.push.HeartbeatApi;
import app.push.LogConfigApi;
import app.push.ReplyApi;
import app.push.UserApi;

import availability.Availability;
import availability.BinderHelper;

import lanvavan.Logger;
import lanvavan.NotificationHelper;
import lanvavan.PushSwitch;

public class PushService extends Service implements ServiceConnection {

    /**
     * Process id used as the foreground notification id.
     */
    public final int pid = Process.myPid();
    /**
     * The receiver fields stay null when onCreate finds no user, and onDestroy relies on that to
     * skip unregistering.
     */
    public NetworkReceiver networkReceiver;
    public ScreenReceiver screenReceiver;
    public AppStatusReceiver appStatusReceiver;
    public SendPushEventReceiver sendPushEventReceiver;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        try {
            // 设置日志
            PushConfig config = new LogConfigApi().getLogConfig(this);
            if (config != null) {
                Logger.getInstance().enableLogging(config.isLogEnabled());
                if (!TextUtils.isEmpty(config.getTag())) {
                    Logger.getInstance().setTag(config.getTag());
                }
            }

            UserManager manager = UserApi.getInstance();
            if (manager.getUser(this) != null) {
                // Setting the cancelled flag makes ReplyReceiver skip its reconnect while this
                // fresh connection is being made.
                ReplyApi.getInstance().setCancelled(true);

                // 创建连接
                ConnectionState connection = ConnectionApi.getInstance();
                // Closing before creating means each onCreate starts from no connection.
                connection.closeConnection2(this);
                connection.createConnectionByIntent2(this);

                // 注册网络监听事件
                registerNetworkReceiver();
                // 注册屏幕监听事件
                registerScreenReceiver();
                // 注册前后台状态监听事件
                registerAppStatusReceiver();
                // 注册发送事件监听
                registerSendPushEventReceiver();
                // 绑定app前后台状态服务
                bindAppStatusService();
            } else {
                Logger.verbose("user is null.");
            }
        } catch (Exception e) {
            Logger.error("crash in PushService:onCreate" + e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("PushService:onStartCommand()");
        super.onStartCommand(intent, flags, startId);

        // 心跳控制，防止被频繁调用
        HeartbeatState state = HeartbeatApi.getInstance();
        long now = System.currentTimeMillis();
        long diff = now - state.getLastReceiveTime();
        // Example: with a 60000 ms interval and the last time 70000 ms ago, diff 70000 > 60000, so
        // the time is reset and a heartbeat sent; a repeat start 5000 ms later sees 5000 and
        // skips.
        if (diff > state.getHeartbeatInterval()) {
            state.setLastReceiveTime(System.currentTimeMillis());
            state.scheduleHeartbeat(this);
            state.sendHeartbeat2(this);
        }

        if (NotificationHelper.isForegroundServiceSupported()) {
            // Below API 18 a blank notification is used; from 18 on a built notification is shown,
            // and BackgroundService is started alongside once this service is in the foreground,
            // as a start from the background is refused before that.
            if (Build.VERSION.SDK_INT < 18) {
                startForeground(pid, new Notification());
            } else {
                startForeground(pid, NotificationHelper.createNotification(this));
                Intent service = new Intent(this, BackgroundService.class);
                startService(service);
            }
        }
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.info("PushService:onDestroy()");

        // The connection is closed even when onCreate found no user and opened none.
        ConnectionApi.getInstance().closeConnection2(this);

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        if (appStatusReceiver != null) {
            unregisterReceiver(appStatusReceiver);
        }
        if (sendPushEventReceiver != null) {
            unregisterReceiver(sendPushEventReceiver);
        }

        // bound is only true after bindAppStatusService has run, so unbinding here matches an
        // earlier bindService.
        if (bound) {
            unbindService(this);
        }
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void registerAppStatusReceiver() {
        appStatusReceiver = new AppStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrivel.sdk.android.push.APPSTATUS");
        registerAppOnlyReceiver(appStatusReceiver, filter);
    }

    private void registerSendPushEventReceiver() {
        sendPushEventReceiver = new SendPushEventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrivel.sdk.android.push.SENDEVENT");
        registerAppOnlyReceiver(sendPushEventReceiver, filter);
    }

    /**
     * From API 33 the not-exported flag is passed, so only this app's broadcasts reach these two
     * receivers; older versions use the plain call.
     */
    private void registerAppOnlyReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void registerScreenReceiver() {
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The screen and network receivers use the plain registration, since they listen to system
        // broadcasts.
        registerReceiver(screenReceiver, filter);
    }

    /**
     * Set once the bind call has been made; it also makes a repeat bind unbind the old connection
     * first.
     */
    public boolean bound = false;

    private void bindAppStatusService() {
        if (bound) {
            unbindService(this);
        }
        // BIND_AUTO_CREATE creates AppStatusService if it is not running, so onServiceConnected
        // follows once the binding is made.
        bindService(new Intent(this, AppStatusService.class), this, BIND_AUTO_CREATE);
        bound = true;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Availability availability = BinderHelper.getInterface(Availability.class, service);
        // When getInterface returns null, PushSwitch keeps its current value.
        if (availability != null) {
            boolean status = availability.isAvailable();
            Logger.info("IAppStatusRemote->getForegroundStatus: " + status);
            PushSwitch.getInstance().setEnabled(status);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
