/*
 * Pad variant of the full-screen scanner: it hosts an HMS ScanKit RemoteView covering the whole
 * display inside a frame. It hands the first non-empty decoded value to a static ScanResult
 * callback and then finishes. It plugs into the base activity through two overrides.
 * initContentLayout names its layout. initView finds the frame and scan-area views, builds the
 * scanner, sets the title and bar buttons, and starts the scan-line animation. The activity
 * lifecycle callbacks are forwarded to the RemoteView, and start stores the callback before
 * launching.
 */
package com.valrivel.lib_scanner.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import scan.ScanResult;

import com.huawei.hms.hmsscankit.RemoteView;
import com.valrivel.lib_scanner.R;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScannerForPadActivity extends com.valrivel.lib_scanner.ui.BaseActivity {
    @Nullable()
    public FrameLayout frameLayout;
    @Nullable()
    public ImageView scanArea;
    @Nullable()
    public RemoteView remoteView;
    /**
     * Shared by all instances; start overwrites it, and a launch made any other way sees whatever
     * was stored last, or null.
     */
    public static ScanResult mCallBack;
    @NotNull()
    public static final Companion Companion = new Companion();
    
    public ScannerForPadActivity() {
        super();
    }
    
    @Nullable()
    public final FrameLayout getFrameLayout() {
        return frameLayout;
    }
    
    public final void setFrameLayout(@Nullable()
    FrameLayout p0) {
        frameLayout = p0;
    }
    
    @Nullable()
    public final ImageView getScanArea() {
        return scanArea;
    }
    
    public final void setScanArea(@Nullable()
    ImageView p0) {
        scanArea = p0;
    }
    
    @Nullable()
    public final RemoteView getRemoteView() {
        return remoteView;
    }
    
    public final void setRemoteView(@Nullable()
    RemoteView p0) {
        remoteView = p0;
    }
    
    /**
     * Builds the scanner over the full display (for 1200x2000 pixels the box is
     * (0,0)-(1200,2000)), hooks the result callback, replays the saved state, then adds the view
     * to frameLayout, which must already be set.
     */
    private final void initRemoteView(Bundle savedInstanceState) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // Scan over the whole screen
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = widthPixels;
        rect.top = 0;
        rect.bottom = heightPixels;
        RemoteView view = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
        remoteView = view;
        if (view != null) {
            view.setOnResultCallback(result -> {
                // Only the first result with a non-empty original value is delivered; anything
                // else is ignored and scanning continues.
                if (result != null && result.length > 0 && result[0] != null
                        && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    // No callback when the screen was recreated without start().
                    if (mCallBack != null) {
                        mCallBack.onSuccess(result[0].getOriginalValue());
                    }
                    finish();
                }
            });
        }
        if (remoteView != null) {
            remoteView.onCreate(savedInstanceState);
        }
        // -1 is MATCH_PARENT for width and height, so the preview fills the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        if (frameLayout != null) {
            frameLayout.addView(remoteView, params);
        }
    }
    
    @Override()
    public int initContentLayout() {
        return R.layout.activity_scanner_for_pad;
    }
    
    @Override()
    public void initView(@Nullable()
    Bundle savedInstanceState) {
        // Both lookups come before initRemoteView, which adds the scanner to frameLayout.
        frameLayout = (FrameLayout) findViewById(R.id.rim);
        scanArea = (ImageView) findViewById(R.id.scan_area);
        initRemoteView(savedInstanceState);
        setLeftButtonVisible(true);
        setTitle("\u626b\u4e00\u626b");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_scan_inquiry);
        setRightButtonDrawable(drawable);
        // The right-button drawable is set, but the button is kept hidden.
        setRightButtonVisible(false, null);
        // Started here and cancelled through stopAnim in onDestroy.
        startAnim(scanArea, 700.0F);
    }
    
    @Override()
    public void onStart() {
        super.onStart();
        if (remoteView != null) {
            remoteView.onStart();
        }
    }
    
    @Override()
    public void onStop() {
        super.onStop();
        if (remoteView != null) {
            remoteView.onStop();
        }
    }
    
    @Override()
    public void onResume() {
        super.onResume();
        if (remoteView != null) {
            remoteView.onResume();
        }
    }
    
    @Override()
    public void onPause() {
        super.onPause();
        if (remoteView != null) {
            remoteView.onPause();
        }
    }
    
    @Override()
    public void onDestroy() {
        super.onDestroy();
        stopAnim();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }
    
    @JvmStatic()
    public static final void start(@NotNull()
    Context context, @NotNull()
    ScanResult callBack) {
        Companion.start(context, callBack);
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        @JvmStatic()
        public final void start(@NotNull()
        Context context, @NotNull()
        ScanResult callBack) {
            // Stored before the launch so the new screen's result callback finds it.
            mCallBack = callBack;
            context.startActivity(new Intent(context, ScannerForPadActivity.class));
        }
    }
}
