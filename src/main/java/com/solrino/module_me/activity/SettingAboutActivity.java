/*
 * Runs the about screen, which has two actions. The copy row asks for confirmation, then has the
 * view model open WeChat, puts the account string on the clipboard and logs an event. The update
 * row starts inert. initData passes the configured app code to the service routed at
 * /router_module_version/service_version. It also listens on the LiveBus key for JSON version
 * info. When the installed version is older, the observer stores the APK URL in apkUrl and turns
 * the row into a link. A click on that link opens UpdateDialog with apkUrl, so the observer and
 * the click handler share that field.
 */
package com.solrino.module_me.activity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.module_me.R;
import com.solrino.module_me.databinding.MeActivityAboutBinding;
import com.solrino.module_me.view.UpdateDialog;
import com.solrino.module_me.viewmodel.SettingAboutViewModel;
import com.valrivel.lib_base.bean.VersionInfoDetail;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.valrivel.lib_widget.dialog.ConfirmPopupView;

import ui.Titled;

import app.common.VersionUtils;

import app.log.Logger;

import app.stats.EventStats;

@Route(path = "/Me/SettingAboutActivity")
public class SettingAboutActivity extends BaseMvvmActivity<MeActivityAboutBinding, SettingAboutViewModel> {

    /**
     * Download URL of the newer build. It stays null until the LiveBus observer sees a newer
     * version, and the update click does nothing while it is null or empty.
     */
    public String apkUrl = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);

        setTitle(getString(R.string.me_setting_about_title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_about;
    }

    @Override
    public SettingAboutViewModel createViewModel() {
        // Reuses the view model if one exists. Otherwise the AndroidViewModelFactory supplies one
        // scoped to this activity, so the same instance is returned across configuration changes.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(SettingAboutViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading2() {
    }

    @Override
    public void initData() {
        // Gives the layout's data-binding expressions the view model, before any listener can
        // touch it.
        binding.setViewModel(viewModel);

        //设置监听
        binding.tvCopyWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmPopupView confirmPopupView = new ConfirmPopupView(SettingAboutActivity.this);

                confirmPopupView.setTitleAndContent(
                        StringUtils.getString(R.string.alert_dialog_title),
                        StringUtils.getString(R.string.app_name) + StringUtils.getString(R.string.me_setting_alert_go_wechat_content));
                confirmPopupView.setCancelText(StringUtils.getString(R.string.alert_dialog_cancel));
                confirmPopupView.setConfirmText(StringUtils.getString(R.string.me_setting_alert_go_wechat));


                // Only the confirm action does work. The cancel lambda is empty, so dismissing the
                // popup leaves the clipboard and WeChat untouched.
                confirmPopupView.setListeners(() -> {
                    viewModel.openWechat();
                    // 拷贝微信号到剪切板
                    ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData cd = ClipData.newPlainText("Label", StringUtils.getString(R.string.me_setting_about_wechat_account));
                    mClipboardManager.setPrimaryClip(cd);
                    EventStats.recordEvent("e_copy_wx", null);
                }, () -> {
                });

                new com.lxj.xpopup.XPopup.Builder(SettingAboutActivity.this.getApplication())
                        .dismissOnTouchOutside(true)
                        .asCustom(confirmPopupView).show();

            }
        });
        binding.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before a newer version is known, apkUrl is null, so a tap ends here without
                // logging or showing a dialog.
                if (TextUtils.isEmpty(apkUrl)) {
                    return;
                }

                EventStats.recordEvent("e_version_update", null);
                UpdateDialog updateDialog = new UpdateDialog(SettingAboutActivity.this);
                updateDialog
                        .setDownloadUrl(apkUrl)
                        .setContentMessage(null);
                new com.lxj.xpopup.XPopup.Builder(SettingAboutActivity.this.getApplication())
                        .dismissOnTouchOutside(true)
                        .asCustom(updateDialog).show();
            }
        });
        // setOnClickListener above makes the view clickable, so this call must come after it to
        // keep the row inert until the observer finds a newer version.
        binding.tvUpdate.setClickable(false);

        //获取版本号
        requestVersionInfo();

        //更新
        LiveBus.get("lb_key_version_info", String.class).observe(this, s -> {
            // Each posted string is parsed as JSON into VersionInfoDetail, whose data part carries
            // the version name and the APK URL used below.
            VersionInfoDetail versionInfoDetail = GsonUtils.fromJson(s, VersionInfoDetail.class);
            Logger.info("about receiver version: " + versionInfoDetail.getData().getVersion());

            // A result of -1 is treated as the installed version being older, e.g. installed 1.2.0
            // against received 1.3.0, which offers the update. Any other result, including equal
            // versions, shows the latest-version text, greys the row and makes it unclickable
            // again.
            if (VersionUtils.compareVersions(com.blankj.utilcode.util.AppUtils.getAppVersionName(), versionInfoDetail.getData().getVersion()) == -1) {
                apkUrl = versionInfoDetail.getData().getApkUrl();
                binding.tvUpdate.setText(StringUtils.getString(R.string.me_setting_about_update_to) + versionInfoDetail.getData().getVersion());
                binding.tvUpdate.setClickable(true);
                binding.tvUpdate.setTextColor(getResources().getColor(R.color.color_link));
            } else {
                binding.tvUpdate.setText(StringUtils.getString(R.string.me_setting_about_latest_version));
                binding.tvUpdate.setClickable(false);
                binding.tvUpdate.setTextColor(getResources().getColor(R.color.black25));
            }
        });
    }


    private void requestVersionInfo() {
        // Looks up the version service by route path. The null check skips the request when the
        // route yields no service.
        Titled titledService = (Titled) ARouter.getInstance().build("/router_module_version/service_version").navigation();
        if (titledService != null) {
            titledService.showMessage(AppConfig.getInstance().getConfig().getAppCode());
        }
    }

}
