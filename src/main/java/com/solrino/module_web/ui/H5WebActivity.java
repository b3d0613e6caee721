/*
 * Web page for the /Web/h5 route on BaseNativeWebActivity, with autosize adaptation turned off
 * through CancelAdapt and the status bar skipped. It supplies the native web layout, attaches a
 * keyboard-aware helper in onCreate and detaches it before the base onDestroy runs. The two
 * private flag helpers switch the window into and out of full screen by toggling FLAG_FULLSCREEN
 * and FLAG_LAYOUT_NO_LIMITS.
 */
package com.solrino.module_web.ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.solrino.module_web.R;
import com.solrino.module_web.base.BaseNativeWebActivity;
import me.jessyan.autosize.internal.CancelAdapt;

import widget2.KeyboardAwareLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/Web/h5")
public class H5WebActivity extends BaseNativeWebActivity implements CancelAdapt {
    public KeyboardAwareLayout webHelper;

    @Override
    public boolean shouldSkipStatusBar() {
        return true;
    }

    @Override
    public void onContentSet() {
        super.onContentSet();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.web_activity_native_web_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webHelper = new KeyboardAwareLayout(this);
    }

    /**
     * FLAG_FULLSCREEN is set through the attributes object. FLAG_LAYOUT_NO_LIMITS lets the window
     * layout extend beyond the screen decorations.
     */
    private void setFullScreenFlags() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void clearFullScreenFlags() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Clearing with the complement mask removes only FLAG_FULLSCREEN and keeps every other
        // window flag.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onDestroy() {
        if (webHelper != null) {
            webHelper.detach();
        }
        super.onDestroy();
    }
}
