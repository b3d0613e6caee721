package com.renlavik.module_call.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.TextView;

import com.renlavik.module_call.activity.CalledRTCActivity;

/**
 * The call as a small window over other apps while the call screen is in the background (the
 * screen binds it on the back key when overlays are allowed, and unbinds it on its return): it
 * shows the call's seconds at binding, and a tap brings the call screen back.
 */
public class FloatVideoWindowService extends Service {
    private TextView window;
    private int seconds;

    public class FloatWindowBinder extends Binder {
        public void show() {
            if (window != null) {
                return;
            }
            window = new TextView(FloatVideoWindowService.this);
            window.setText(seconds < 0 ? "通话中" : String.format("%02d:%02d", seconds / 60, seconds % 60));
            window.setOnClickListener(v -> startActivity(new Intent(FloatVideoWindowService.this, CalledRTCActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
            getSystemService(WindowManager.class).addView(window, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        seconds = intent.getIntExtra("seconds", -1);
        return new FloatWindowBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (window != null) {
            getSystemService(WindowManager.class).removeView(window);
            window = null;
        }
        return false;
    }
}
