/*
 * Screen for binding or unbinding the account's login with ShareTarget.WECHAT. createViewModel
 * gets the view model and starts loadBindStatus. initData observes the bind status to relabel and
 * restyle the button. showLoading2 wires the button: status 1 calls unbindWechat, and any other
 * loaded status runs ShareHelper.authorize and hands the returned union id to unbindAccount.
 * onActivityResult forwards activity results to ShareHelper so the authorization flow can deliver
 * its callback.
 */
package com.solrino.module_me.activity;

import com.blankj.utilcode.util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.solrino.module_me.R;
import com.solrino.module_me.databinding.MeActivityAccountSecurityBinding;
import com.solrino.module_me.viewmodel.AccountSecurityViewModel;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.blankj.utilcode.util.ToastUtils;

import util.SpUtils;

import app.log.Logger;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.push3.ShareAuth;
import app.push3.ShareHelper;
import app.push3.ShareTarget;

import app.stats.EventStats;

/**
 * 微信绑定/解绑
 */
@Route(path = "/Me/AccountSecurityActivity")
public class AccountSecurityActivity
        extends BaseMvvmActivity<MeActivityAccountSecurityBinding, AccountSecurityViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.me_activity_account_security;
    }

    @Override
    public AccountSecurityViewModel createViewModel() {
        // An existing view model is reused, but loadBindStatus runs on every call, so each call
        // requests the status again.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(AccountSecurityViewModel.class);
        }
        viewModel.loadBindStatus();
        return viewModel;
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading2() {
        binding.setViewModel(viewModel);
        // The unbind status is seeded from the "time_remind_lenth" preference, the reminder text
        // the settings screen stores, with "永不" when the key is absent.
        viewModel.getUnbindStatus().setValue(SpUtils.getString("time_remind_lenth", "永不"));
        binding.tvSecurityBin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a bind status has loaded.
                if (viewModel.getBindStatus().getValue() == null) {
                    return;
                }
                // The null check above keeps this unboxing comparison from throwing.
                if (viewModel.getBindStatus().getValue() == 1) {
                    //解绑
                    viewModel.unbindWechat();
                } else {
                    ShareHelper.authorize(AccountSecurityActivity.this, ShareTarget.WECHAT, new ShareAuth.AuthListener() {
                        @Override
                        public void onComplete(ShareTarget platform, ShareAuth.UserInfo info) {
                            Logger.log("UmengClient", info.toString());
                            // The union id from the authorization result goes to the view model,
                            // then the "e_bind_wx" event is recorded.
                            viewModel.unbindAccount(info.getUnionId());
                            EventStats.recordEvent("e_bind_wx", null);

                        }

                        @Override
                        public void onError(ShareTarget platform, Throwable error) {
                            // Errors without a message show no toast; cancelling does nothing.
                            if (error != null && error.getMessage() != null) {
                                ToastUtils.showShort(error.getMessage());
                            }
                        }

                        @Override
                        public void onCancel(ShareTarget platform) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getBindStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Status -1 keeps the current label and uses the disabled drawable with grey text.
                // Status 1 shows the unbind label, and other values show the bind label with white
                // text. A null status would throw while unboxing.
                if (integer == -1) {
                    binding.tvSecurityBin.setClickable(true);
                    binding.tvSecurityBin.setBackgroundResource(R.drawable.bg_me_account_security_bind_disable);
                    binding.tvSecurityBin.setTextColor(getResources().getColor(R.color.black45));
                } else {
                    binding.tvSecurityBin.setClickable(true);
                    String bind = StringUtils.getString(R.string.me_setting_account_security_bind);
                    String unBind = StringUtils.getString(R.string.me_setting_account_security_unbind);
                    binding.tvSecurityBin.setText(integer == 1 ? unBind : bind);
                    binding.tvSecurityBin.setBackgroundResource(integer == 1 ? R.drawable.bg_me_account_security_unbind : R.drawable.bg_me_account_security_bind);
                    binding.tvSecurityBin.setTextColor(integer == 1 ? getResources().getColor(R.color.black45) : getResources().getColor(R.color.color_background_white));
                }
            }
        });
        viewModel.getUiChangeEvent().getLoadingEvent().observe(this, isShow -> {
            // A true loading event shows the loading text through showError2; false dismisses it
            // through hideLoading.
            if ((Boolean) isShow) {
                showError2(StringUtils.getString(R.string.loading));
            } else {
                hideLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareHelper needs the raw activity result to finish an authorization started from this
        // screen.
        ShareHelper.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);
        setTitle(getString(R.string.me_setting_account_security_title));
    }

    @Override
    public void onRetry() {

    }

}
