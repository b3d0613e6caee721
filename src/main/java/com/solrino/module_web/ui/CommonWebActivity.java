/*
 * Generic web page for the /Web/common route, built on BaseWebActivity with the layout returned by
 * getLayoutId. onCreate attaches a keyboard-aware helper and creates a duration helper from the
 * "url" extra, registered as a lifecycle observer. It also subscribes to a LiveBus key so the
 * page's JavaScript is told through onUXRechargeVipLoad once VIP info is cached. onDestroy
 * detaches the keyboard helper.
 */
package com.solrino.module_web.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solrino.module_web.R;
import com.solrino.module_web.base.BaseWebActivity;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.helper.StaticSubjectDurationHelper;

import widget2.KeyboardAwareLayout;

import app.common.VipUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/Web/common")
public class CommonWebActivity extends BaseWebActivity {
    public KeyboardAwareLayout webHelper;

    /**
     * 静态课堂时长和进度回调Helper
     */
    public StaticSubjectDurationHelper durationHelper;

    @Override
    public int getLayoutId() {
        return R.layout.web_activity_web_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webHelper = new KeyboardAwareLayout(this);
        durationHelper = new StaticSubjectDurationHelper(getIntent().getStringExtra("url"));
        getLifecycle().addObserver(durationHelper);
        // 监听LiveBus里面关于vip购买状态的更新
        LiveBus.get("lb_key_prod_suites_state_user", String.class).observe(this, state -> {
            // 如果已经查询出来了
            if (VipUtils.getCacheUserVipInfo() != null) {
                // The posted state string is ignored; only the presence of cached VIP info decides
                // whether the page is notified.
                callJs("onUXRechargeVipLoad");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webHelper != null) {
            webHelper.detach();
        }
    }
}
