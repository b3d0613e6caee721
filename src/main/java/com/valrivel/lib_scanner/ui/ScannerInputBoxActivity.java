/*
 * Screen that gets a card number either by scanning a code with an HMS RemoteView inside a centred
 * square box or by typing it, then passes it to a ScanBoxCallback. launch and Companion.start put
 * the callback and the right-button flag in static fields before starting the activity, and
 * initView, onScanResult and BaseActivityListener read them there. initView binds the views,
 * builds the RemoteView through loadRemoteViews and sets up the title bar. Each lifecycle override
 * passes its stage on to the RemoteView. A scan result goes to the callback and into the input
 * field, and the confirm button reports the trimmed field contents and then closes the screen.
 */
package com.valrivel.lib_scanner.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import scan.ScanBoxCallback;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.valrivel.lib_scanner.R;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.blankj.utilcode.util.ToastUtils;

public final class ScannerInputBoxActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Written only by Companion.start and read when initView sets the right button's visibility,
     * so a screen started any other way uses the last value set, or false.
     */
    public static boolean isScanEnabled = false;
    /**
     * Static so that it survives from start() until the new activity reads it. It keeps its value
     * after the activity finishes.
     */
    public static ScanBoxCallback mCallBack;
    @NotNull
    public static final ScannerInputBoxActivity.Companion companion = new ScannerInputBoxActivity.Companion();
    @Nullable
    public FrameLayout frameLayout;
    @Nullable
    public ImageView ivScanLine;
    @Nullable
    public ImageView scanArea;
    @Nullable
    public EditText edtInputCardNum;
    @Nullable
    public Button btnConfirm;
    @Nullable
    public RemoteView remoteView;
    public int mScreenWidth;
    public int mScreenHeight;
    /**
     * Side of the square scan box in dp. loadRemoteViews multiplies it by the display density to
     * get pixels.
     */
    public final int SCAN_FRAME_SIZE = 260;

    public ScannerInputBoxActivity() {
        super();
    }

    /**
     * Whitespace-only input trims to empty and is blank, so a toast is shown and the screen stays
     * open. Input such as "  1234 " trims to "1234", goes to the callback, and the activity
     * finishes.
     */
    private final void confirmCommit() {
        EditText editText = edtInputCardNum;
        CharSequence trimmed;
        Editable text;
        if (editText != null && (text = editText.getText()) != null) {
            trimmed = StringsKt.trim(text);
        } else {
            trimmed = null;
        }
        String cardNum = String.valueOf(trimmed);
        if (StringsKt.isBlank(cardNum)) {
            ToastUtils.showShort("\u8bf7\u626b\u63cf\u6216\u8f93\u5165\u5361\u53f7");
        } else {
            if (mCallBack != null) {
                mCallBack.onResult(cardNum);
            }
            // The screen closes even when no callback is registered.
            finish();
        }
    }

    /**
     * Worked example: at density 3.0 the box is 780 px and half of it is 390 px. On a 1080x2340
     * screen that gives left 150, right 930, top 780 and bottom 1560.
     */
    private final void loadRemoteViews(Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        this.mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        this.mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        // The cast truncates, and halfFrame uses integer division. At density 1.75 this gives 455
        // px, so the resulting box is 454 px wide.
        int frameSize = (int) (SCAN_FRAME_SIZE * density);
        // Scan box of SCAN_FRAME_SIZE dp centred on the screen
        Rect rect = new Rect();
        int screenWidth = this.mScreenWidth;
        int halfFrame = frameSize / 2;
        rect.left = screenWidth / 2 - halfFrame;
        rect.right = screenWidth / 2 + halfFrame;
        int screenHeight = this.mScreenHeight;
        rect.top = screenHeight / 2 - halfFrame;
        rect.bottom = screenHeight / 2 + halfFrame;
        RemoteView view = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
        this.remoteView = view;
        if (view != null) {
            // The lambda hands this activity to the static handler so that the handler can write
            // the decoded value into this screen's input field.
            view.setOnResultCallback(result -> onScanResult(this, result));
        }
        RemoteView remote = this.remoteView;
        if (remote != null) {
            // Passes the creation state to the RemoteView. The lifecycle overrides below pass on
            // the later stages.
            remote.onCreate(savedInstanceState);
        }
        // -1 is MATCH_PARENT for width and height, so the camera view fills the frame layout bound
        // from R.id.rim.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        FrameLayout layout = this.frameLayout;
        if (layout != null) {
            layout.addView(this.remoteView, params);
        }
    }

    /**
     * Uses only the first decoded code. It ignores a null or empty array, a null first entry and
     * an empty value. The activity stays open, and the value can be edited in the field and then
     * confirmed.
     */
    public static final void onScanResult(ScannerInputBoxActivity activity, HmsScan[] result) {
        if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
            ScanBoxCallback callBack = ScannerInputBoxActivity.mCallBack;
            // No callback when the screen was recreated without launch().
            if (callBack != null) {
                callBack.onResult(result[0].getOriginalValue());
            }
            EditText editText = activity.edtInputCardNum;
            if (editText != null) {
                editText.setText(result[0].getOriginalValue());
            }
        }
    }

    @Override
    public int initContentLayout() {
        return R.layout.activity_scanner_input_box;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // frameLayout must be assigned before loadRemoteViews runs, because loadRemoteViews adds
        // the RemoteView to it and skips that step if it is null.
        frameLayout = (FrameLayout) findViewById(R.id.rim);
        ivScanLine = (ImageView) findViewById(R.id.ivScanLine);
        scanArea = (ImageView) findViewById(R.id.scan_area);
        edtInputCardNum = (EditText) findViewById(R.id.edtInputCardNum);
        Button button = (Button) findViewById(R.id.btnConfirm);
        btnConfirm = button;
        if (button != null) {
            button.setOnClickListener(this);
        }
        loadRemoteViews(savedInstanceState);
        setLeftButtonVisible(true);
        setTitle("\u626b\u63cf\u6761\u5f62\u7801");
        Drawable drawable = getResources().getDrawable(R.drawable.icon_scan_inquiry);
        setRightButtonDrawable(drawable);
        // The right button shows only when the launch flag was true. A tap runs
        // BaseActivityListener, which calls onRightClick on the static callback.
        setRightButtonVisible(isScanEnabled, new BaseActivityListener());
        // The scan-line animation started here is stopped again in onDestroy.
        startAnim(ivScanLine, 700.0F);
    }

    @Nullable
    public final Button getBtnConfirm() {
        return btnConfirm;
    }

    @Nullable
    public final EditText getEdtInputCardNum() {
        return edtInputCardNum;
    }

    @Nullable
    public final FrameLayout getFrameLayout() {
        return frameLayout;
    }

    @Nullable
    public final ImageView getIvScanLine() {
        return ivScanLine;
    }

    public final int getMScreenHeight() {
        return mScreenHeight;
    }

    public final int getMScreenWidth() {
        return mScreenWidth;
    }

    @Nullable
    public final RemoteView getRemoteView() {
        return remoteView;
    }

    public final int getSCAN_FRAME_SIZE() {
        return SCAN_FRAME_SIZE;
    }

    @Nullable
    public final ImageView getScanArea() {
        return scanArea;
    }

    public final void setBtnConfirm(@Nullable Button btnConfirm) {
        this.btnConfirm = btnConfirm;
    }

    public final void setEdtInputCardNum(@Nullable EditText edtInputCardNum) {
        this.edtInputCardNum = edtInputCardNum;
    }

    public final void setFrameLayout(@Nullable FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    public final void setIvScanLine(@Nullable ImageView ivScanLine) {
        this.ivScanLine = ivScanLine;
    }

    public final void setMScreenHeight(int mScreenHeight) {
        this.mScreenHeight = mScreenHeight;
    }

    public final void setMScreenWidth(int mScreenWidth) {
        this.mScreenWidth = mScreenWidth;
    }

    @Override
    public void onClick(@Nullable View v) {
        Integer viewId;
        if (v == null) {
            viewId = null;
        } else {
            viewId = v.getId();
        }
        int confirmId = R.id.btnConfirm;
        if (viewId != null && viewId.intValue() == confirmId) {
            confirmCommit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAnim();
        RemoteView remote = this.remoteView;
        if (remote != null) {
            remote.onDestroy();
        }
    }

    /**
     * Like onResume, onStart and onStop, this calls super first and then passes the same stage to
     * the RemoteView, doing nothing if no view was built.
     */
    @Override
    public void onPause() {
        super.onPause();
        RemoteView remote = this.remoteView;
        if (remote != null) {
            remote.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RemoteView remote = this.remoteView;
        if (remote != null) {
            remote.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        RemoteView remote = this.remoteView;
        if (remote != null) {
            remote.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        RemoteView remote = this.remoteView;
        if (remote != null) {
            remote.onStop();
        }
    }

    public final void setRemoteView(@Nullable RemoteView remoteView) {
        this.remoteView = remoteView;
    }

    public final void setScanArea(@Nullable ImageView scanArea) {
        this.scanArea = scanArea;
    }

    @JvmStatic
    public static final void launch(@NotNull Context context, boolean isScanEnabled, @NotNull ScanBoxCallback callBack) {
        companion.start(context, isScanEnabled, callBack);
    }

    /**
     * Holds the start helper. A single instance is kept in the static companion field.
     */
    public static final class Companion {

        public Companion() {
            super();
        }

        @JvmStatic
        public final void start(@NotNull Context context, boolean isScanEnabled, @NotNull ScanBoxCallback callBack) {
            // The static fields are set before startActivity so that they are in place when the
            // new activity's initView runs. A later launch replaces the earlier callback.
            ScannerInputBoxActivity.isScanEnabled = isScanEnabled;
            ScannerInputBoxActivity.mCallBack = callBack;
            context.startActivity(new Intent(context, ScannerInputBoxActivity.class));
        }
    }
}
