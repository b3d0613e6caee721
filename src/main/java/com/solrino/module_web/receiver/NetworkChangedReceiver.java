/*
 * Watches connectivity broadcasts. When the device has a network again, it checks on a background
 * thread that the service area portal host resolves by DNS, and only then calls
 * ConnectionListener.onConnected. register stores the listener and adds the receiver for
 * CONNECTIVITY_ACTION on the UI thread, and unregister removes it the same way. The ignoreFirst
 * flag is state shared across broadcasts and drops the first one this instance receives.
 */
package com.solrino.module_web.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.valrivel.lib_base.bean.Domain;
import com.blankj.utilcode.util.NetworkUtils;

import app.common.ServiceAreaHelper;

/**
 * Listens for connectivity broadcasts. When the network type is not NETWORK_NO and NetworkUtils.isAvailableByDns
 * accepts the service area portal host, it calls onConnected.
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    /**
     * Cleared by the first onReceive and never set back, so this instance does not skip a
     * broadcast again after it is registered a second time.
     */
    public boolean ignoreFirst = true;
    public ConnectionListener listener;

    public static ConnectionListener getListener(NetworkChangedReceiver receiver) {
        return receiver.listener;
    }

    public static NetworkChangedReceiver newInstance() {
        return new NetworkChangedReceiver();
    }

    public void register(Activity activity, ConnectionListener listener) {
        // A null listener leaves the receiver unregistered, because there would be nothing to call
        // back.
        if (listener == null) return;
        this.listener = listener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                activity.registerReceiver(NetworkChangedReceiver.this, filter);
            }
        });

    }

    public void unregister(Activity activity) {
        // Returns early when no listener was ever stored, which matches register: the receiver is
        // only added once a listener is given.
        if (listener == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.unregisterReceiver(NetworkChangedReceiver.this);
            }
        });

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // the first broadcast arrives right after registering and is skipped
        if(ignoreFirst){
            ignoreFirst=false;
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_NO) {
                // The domain is checked here first so that no thread is started when there is no
                // host to probe.
                if (ServiceAreaHelper.getServiceAreaDomain() == null) return;
                // The DNS lookup blocks, so it runs on a new thread. As a result, onConnected is
                // called off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Domain d = ServiceAreaHelper.getServiceAreaDomain();
                        if (d != null && NetworkUtils.isAvailableByDns(d.getPortal_url().replace("https://", ""))){
                            getListener(NetworkChangedReceiver.this).onConnected();
                        }
                    }
                }).start();
            }
        }
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

}
