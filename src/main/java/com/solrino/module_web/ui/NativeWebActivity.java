/*
 * Web page for the /Web/native route on BaseNativeWebActivity. It supplies the native web layout
 * and keeps a keyboard-aware helper from onCreate until onDestroy, where the helper is detached
 * before the base teardown.
 */
package com.solrino.module_web.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solrino.module_web.R;
import com.solrino.module_web.base.BaseNativeWebActivity;

import widget2.KeyboardAwareLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/Web/native")
public class NativeWebActivity extends BaseNativeWebActivity {
    public KeyboardAwareLayout webHelper;

    @Override
    public int getLayoutResId() {
        return R.layout.web_activity_native_web_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webHelper = new KeyboardAwareLayout(this);
    }

    @Override
    public void onDestroy() {
        if (webHelper != null) {
            webHelper.detach();
        }
        super.onDestroy();
    }
}
