package com.valrivel.lib_base.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * The eye-care reminder: started with the extra "timeLenth" (seconds; -1 turns it off) it sends
 * ACTION_REMIND to the app's screens once that time has passed, and again after each further
 * period. Started without the extra (as every screen does) it keeps the running schedule.
 */
public class RemindService extends Service {

    public static final String ACTION_REMIND = "com.valrivel.lib_base.action.REMIND";
    public static final String EXTRA_TIME_LENGTH = "timeLenth";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int periodSeconds = -1;

    private final Runnable remindTask = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(new Intent(ACTION_REMIND).setPackage(getPackageName())
                    .putExtra(EXTRA_TIME_LENGTH, periodSeconds));
            handler.postDelayed(this, periodSeconds * 1000L);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_TIME_LENGTH)) {
            periodSeconds = intent.getIntExtra(EXTRA_TIME_LENGTH, -1);
            handler.removeCallbacks(remindTask);
            if (periodSeconds > 0) {
                handler.postDelayed(remindTask, periodSeconds * 1000L);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(remindTask);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
