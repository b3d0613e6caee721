/*
 * Shows a full-screen barcode scanner built on an HMS ScanKit RemoteView, with a title bar, a back
 * button, a flashlight toggle and a sweeping scan-line animation. Callers go through start, which
 * stores the ScanResult callback in a static field and then launches the activity. onCreate builds
 * the scanner view, wires its result and light callbacks, then sets up the bar and starts the
 * animation. Each activity lifecycle callback is forwarded to the RemoteView. The first non-empty
 * decoded value goes to the stored callback before the activity finishes.
 */
package com.valrivel.lib_scanner.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import scan.ScanResult;

import com.huawei.hms.hmsscankit.RemoteView;
import com.valrivel.lib_scanner.R;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScannerDefaultActivity extends Activity {
    public final int SCAN_FRAME_SIZE = 500;
    @Nullable()
    public FrameLayout frameLayout;
    @Nullable()
    public ImageView scanArea;
    @Nullable()
    public RemoteView remoteView;
    @Nullable()
    public ImageButton backBtn;
    @Nullable()
    public TextView barTitle;
    @Nullable()
    public ImageView flushBtn;
    @Nullable()
    public ObjectAnimator animator;
    public int mScreenWidth;
    public int mScreenHeight;
    /**
     * Static, so it is shared by all instances and outlives any one of them; each call to start
     * replaces it, and it stays null if the activity is launched some other way.
     */
    public static ScanResult mCallBack;
    // [0]: flashlight on icon, [1]: flashlight off icon
    @NotNull()
    public final int[] img = {R.drawable.flashlight_on, R.drawable.flashlight_off};
    @NotNull()
    public static final Companion Companion = new Companion();

    public ScannerDefaultActivity() {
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

    @Nullable()
    public final ImageButton getBackBtn() {
        return backBtn;
    }

    public final void setBackBtn(@Nullable()
    ImageButton p0) {
        backBtn = p0;
    }

    @Nullable()
    public final TextView getBarTitle() {
        return barTitle;
    }

    public final void setBarTitle(@Nullable()
    TextView p0) {
        barTitle = p0;
    }

    @Nullable()
    public final ImageView getFlushBtn() {
        return flushBtn;
    }

    public final void setFlushBtn(@Nullable()
    ImageView p0) {
        flushBtn = p0;
    }

    @Nullable()
    public final ObjectAnimator getAnimator() {
        return animator;
    }

    public final void setAnimator(@Nullable()
    ObjectAnimator p0) {
        animator = p0;
    }

    public final int getMScreenWidth() {
        return mScreenWidth;
    }

    public final void setMScreenWidth(int p0) {
        mScreenWidth = p0;
    }

    public final int getMScreenHeight() {
        return mScreenHeight;
    }

    public final void setMScreenHeight(int p0) {
        mScreenHeight = p0;
    }

    @NotNull()
    public final int[] getImg() {
        return img;
    }

    public final int getSCAN_FRAME_SIZE() {
        return SCAN_FRAME_SIZE;
    }

    @Override()
    public void onCreate(@Nullable()
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView, or the
        // platform throws.
        requestWindowFeature(1);
        setContentView(R.layout.activity_custom_scanner);
        // The frame is looked up before the RemoteView is built because it is the parent the view
        // is added to further down.
        frameLayout = (FrameLayout) findViewById(R.id.rim);
        scanArea = (ImageView) findViewById(R.id.scan_area);
        float density = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        // Scan over the whole screen
        Rect rect = new Rect();
        // With widthPixels 1080 and heightPixels 2340 the box is (0,0)-(1080,2340), so codes
        // anywhere on the display are decoded.
        rect.left = 0;
        rect.right = mScreenWidth;
        rect.top = 0;
        rect.bottom = mScreenHeight;
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
        flushBtn = (ImageView) findViewById(R.id.flush_btn);
        if (remoteView != null) {
            // The flashlight button is made visible once the view reports the light as visible; a
            // false report does not hide it again.
            remoteView.setOnLightVisibleCallback(visible -> {
                if (visible) {
                    ImageView button = flushBtn;
                    if (button != null) {
                        // 0 is View.VISIBLE.
                        button.setVisibility(0);
                    }
                }
            });
        }
        if (remoteView != null) {
            remoteView.setOnResultCallback(result -> {
                // Only the first result is used, and only when its original value is non-empty;
                // null or empty results are ignored and scanning goes on.
                if (result != null && result.length > 0 && result[0] != null
                        && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    // No callback when the screen was recreated without start().
                    if (mCallBack != null) {
                        mCallBack.onSuccess(result[0].getOriginalValue());
                    }
                    // Finishing right after delivery closes the scanner as soon as a value is
                    // found.
                    finish();
                }
            });
        }
        if (remoteView != null) {
            // Hands the saved state to the view; the onStart, onResume, onPause, onStop and
            // onDestroy overrides below keep it in step with the activity.
            remoteView.onCreate(savedInstanceState);
        }
        // -1 is MATCH_PARENT in both directions, so the camera preview fills the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        if (frameLayout != null) {
            frameLayout.addView(remoteView, params);
        }
        // These run after the scan view is in place; setFlashOperation reads flushBtn, so it
        // relies on the lookup made above.
        initBarTitle();
        setBackOperation();
        setFlashOperation();
        startAnim();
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
        // Cancelling here stops the endlessly repeating animator before the scanner view is torn
        // down.
        stopAnim();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }

    private final void setBackOperation() {
        ImageButton button = (ImageButton) findViewById(R.id.btnLeft);
        backBtn = button;
        if (button != null) {
            // Back only finishes, so no callback is made when the user leaves without a scan.
            button.setOnClickListener(view -> finish());
        }
    }

    private final void initBarTitle() {
        TextView view = (TextView) findViewById(R.id.tvTitle);
        barTitle = view;
        if (view != null) {
            // Sets the fixed title text shown in the bar.
            view.setText("\u626b\u4e00\u626b");
        }
    }

    private final void setFlashOperation() {
        ImageView button = flushBtn;
        if (button != null) {
            button.setOnClickListener(view -> {
                // When the light reports on, switchLight toggles it and the off icon is shown;
                // otherwise it toggles and the on icon is shown. A null remoteView counts as off.
                if (remoteView == null ? false : remoteView.getLightStatus()) {
                    if (remoteView != null) {
                        remoteView.switchLight();
                    }
                    if (flushBtn != null) {
                        flushBtn.setImageResource(img[1]);
                    }
                } else {
                    if (remoteView != null) {
                        remoteView.switchLight();
                    }
                    if (flushBtn != null) {
                        flushBtn.setImageResource(img[0]);
                    }
                }
            });
        }
    }

    public final void startAnim() {
        // The scan line moves from 0 to 1000 pixels down while its alpha runs 0, 0.5, 1, 0.5, 0 at
        // even steps, so in a 3000 ms cycle it is fully opaque at 1500 ms.
        PropertyValuesHolder translation = PropertyValuesHolder.ofFloat("translationY", 0.0F, 1000.0F);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0F, 0.5F, 1.0F, 0.5F, 0.0F);
        // scanArea has to be looked up before this call; onCreate does that first.
        animator = ObjectAnimator.ofPropertyValuesHolder(scanArea, translation, alpha);
        if (animator != null) {
            animator.getInterpolator();
        }
        if (animator != null) {
            // 1 is ValueAnimator.RESTART, so each cycle jumps back to the top instead of
            // reversing.
            animator.setRepeatMode(1);
        }
        if (animator != null) {
            animator.setDuration(3000L);
        }
        if (animator != null) {
            // 2147483646 repeats of 3 s is about 204 years, so in practice it runs until stopAnim
            // cancels it.
            animator.setRepeatCount(2147483646);
        }
        if (animator != null) {
            animator.start();
        }
    }

    public final void stopAnim() {
        if (animator != null) {
            animator.cancel();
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
            // The callback is stored before the launch so it is already set when the new screen's
            // result callback reads it.
            mCallBack = callBack;
            context.startActivity(new Intent(context, ScannerDefaultActivity.class));
        }
    }
}
