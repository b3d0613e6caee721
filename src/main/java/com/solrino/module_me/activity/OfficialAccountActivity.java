/*
 * Shows the official-account page. Tapping goWechatView opens a confirm popup whose message is the
 * app name followed by the content string. Confirming calls openWechat, copies the account string
 * to the clipboard under the label "Label", and records "e_copy_wx"; cancelling does nothing.
 */
package com.solrino.module_me.activity;

import com.blankj.utilcode.util.StringUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.solrino.module_me.R;
import com.solrino.module_me.databinding.MeActivityOfficialAccountBinding;
import com.solrino.module_me.viewmodel.SettingAboutViewModel;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.valrivel.lib_widget.dialog.ConfirmPopupView;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.stats.EventStats;

import com.lxj.xpopup.XPopup;

/**
 * 微信和公众号
 */
@Route(path = "/Me/followOfficialAccount")
public class OfficialAccountActivity extends BaseMvvmActivity<MeActivityOfficialAccountBinding, SettingAboutViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.me_activity_official_account;
    }

    @Override
    public SettingAboutViewModel createViewModel() {
        if (viewModel == null) {
            // Created only once, through the application factory, and reused on later calls.
            viewModel = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(SettingAboutViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading2() {
        binding.setViewModel(viewModel);
        binding.goWechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmPopupView confirmDialog = new ConfirmPopupView(OfficialAccountActivity.this);
                // The content is the app name with the go-to-chat text appended.
                confirmDialog.setTitleAndContent(StringUtils.getString(R.string.alert_dialog_title),
                        StringUtils.getString(R.string.app_name) + StringUtils.getString(R.string.me_setting_alert_go_wechat_content));
                confirmDialog.setCancelText(StringUtils.getString(R.string.alert_dialog_cancel));
                confirmDialog.setConfirmText(StringUtils.getString(R.string.me_setting_alert_go_wechat));
                confirmDialog.setListeners(() -> {
                    // The account is copied after openWechat is called, so the copy happens on the
                    // same confirm tap.
                    viewModel.openWechat();
                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", StringUtils.getString(R.string.me_setting_about_wechat_account));
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    EventStats.recordEvent("e_copy_wx", null);
                }, () -> {
                });
                // The popup is built with the application context, and tapping outside it closes
                // it.
                new XPopup.Builder(getApplication())
                        .dismissOnTouchOutside(true)
                        .asCustom(confirmDialog).show();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);
        setTitle(getString(R.string.me_setting_about_official_account));
    }

    @Override
    public void onRetry() {

    }

}
