/*
 * Registers its receiver on ON_RESUME and drops it on ON_PAUSE. The registered flag turns a pause
 * without a prior resume into a no-op, since unregistering a receiver that is not registered
 * throws.
 */
package com.valrivel.lib_base.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.renlavik.lib_base.R;

/**
 * While its screen is in front, listens for RemindService's reminder and shows it as a toast.
 */
public class RemindReceiverObserver implements LifecycleObserver {

    private final Activity activity;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is in seconds and integer division floors: 1800 gives 30, 90 gives 1, and
            // a missing extra gives 0.
            int minutes = intent.getIntExtra(RemindService.EXTRA_TIME_LENGTH, 0) / 60;
            Toast.makeText(activity, activity.getString(R.string.base_remind_rest, minutes), Toast.LENGTH_LONG).show();
        }
    };

    public RemindReceiverObserver(Activity activity) {
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        IntentFilter filter = new IntentFilter(RemindService.ACTION_REMIND);
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps' broadcasts out.
        // RemindService addresses its broadcast to this package, so the reminder still arrives.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        registered = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (registered) {
            activity.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
