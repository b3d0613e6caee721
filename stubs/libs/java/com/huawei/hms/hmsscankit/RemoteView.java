/**
 * Stand-in for HMS ScanKit (com.huawei.hms.hmsscankit.RemoteView): the camera preview that reads
 * codes. There is no camera here: the view reads a code only when one is shown to it with
 * scan(text) (a test's call), and only while it runs (between onResume and onPause); a code shown
 * while no view runs is read by the next view that resumes. The torch is a flag.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

import java.util.ArrayList;
import java.util.List;

public class RemoteView extends FrameLayout {
    public static final List<RemoteView> running = new ArrayList<>();
    public static String pendingCode;

    public Rect boundingBox;
    public int format;
    public boolean lightOn;
    public OnResultCallback resultCallback;
    public OnLightVisibleCallBack lightVisibleCallback;

    public RemoteView(Context context) {
        super(context);
    }

    /**
     * Shows a code to the camera: the running views read it (on the main thread).
     */
    public static void scan(final String text) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (running.isEmpty()) {
                pendingCode = text;
                return;
            }
            for (RemoteView view : new ArrayList<>(running)) {
                view.read(text);
            }
        });
    }

    public void read(String text) {
        if (resultCallback != null) {
            resultCallback.onResult(new HmsScan[]{new HmsScan(text)});
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        this.lightVisibleCallback = callback;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public boolean switchLight() {
        lightOn = !lightOn;
        return lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        if (!running.contains(this)) {
            running.add(this);
        }
        if (pendingCode != null) {
            String code = pendingCode;
            pendingCode = null;
            read(code);
        }
    }

    public void onPause() {
        running.remove(this);
    }

    public void onStop() {
    }

    public void onDestroy() {
        running.remove(this);
        lightOn = false;
    }

    public static class Builder {
        public Context context;
        public Rect boundingBox;
        public int format;

        public Builder setContext(Activity activity) {
            this.context = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            RemoteView view = new RemoteView(context);
            view.boundingBox = boundingBox;
            view.format = format;
            return view;
        }
    }
}
