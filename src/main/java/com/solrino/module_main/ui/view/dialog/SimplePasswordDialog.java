/*
 * A popup shown when a password is too simple, offering to change it now or to skip. isCancelMode
 * only changes the cancel button: it either just closes the popup or also calls the login
 * service's startSession through logout. The OK button always closes the popup and opens the
 * change-password web page.
 */
package com.solrino.module_main.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrino.module_main.R;
import com.valrivel.lib_base.base.BaseApplication;

import app.navigation.UrlNavigator;

import org.jetbrains.annotations.NotNull;

import com.alibaba.android.arouter.launcher.ARouter;

import ui.UserSessionView;

/**
 * 简单密码提示
 */
public class SimplePasswordDialog extends CenterPopupView {
    public boolean isCancelMode;

    public SimplePasswordDialog(@NonNull @NotNull Context context, boolean isCancelMode) {
        super(context);
        this.isCancelMode = isCancelMode;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.main_home_dialog_simple_password;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView cancelTv = findViewById(R.id.btnCancel);
        TextView okTv = findViewById(R.id.btnOk);
        // 提示语
        if (!isCancelMode) {
            // Non-cancel mode: the secondary button reads as continue and only closes the popup.
            cancelTv.setText(getResources().getString(R.string.main_simple_password_tip_continue));
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            // Cancel mode: closing also runs logout.
            cancelTv.setText(getResources().getString(R.string.main_simple_password_tip_cancel));
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    logout();
                }
            });
        }
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, then the change-password page opens through UrlNavigator's
                // default web handler.
                dismiss();
                // 直接跳转到修改密码页面
                UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url/ucsui/usercentermobile/changePafterL");
            }
        });
    }

    public void logout() {
        // Found by route through ARouter; if no service is returned, nothing happens.
        UserSessionView instance = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
        if (instance != null) {
            instance.startSession(BaseApplication.getInstance());
        }
    }

}
