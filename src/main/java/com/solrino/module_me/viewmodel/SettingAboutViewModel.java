/*
 * Drives the settings About screen: it dials a number from resources, launches a fixed external
 * app, opens agreement and privacy pages chosen by the teacher-app flag, and builds a version
 * label. It also holds the state for a hidden tap gesture. Only toggleApmTools reads and rewrites
 * clickCount, clickTimestamps and apmToolsOpened, and five taps within one second flip the flag
 * and store it under "sp_apm_tools_opened". A test web browser screen opens only when the config
 * reports a debug build.
 */
package com.solrino.module_me.viewmodel;

import com.blankj.utilcode.util.AppUtils;
import util.JsonUtils;
import app.log.Logger;
import com.blankj.utilcode.util.StringUtils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.navigation.UrlNavigator;

import com.solrino.module_me.R;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.blankj.utilcode.util.ToastUtils;

import util.SpUtils;

import app.common.PrivacyUrls;

import app.route2.RouteNavigator;

import ui.ScreenView;

import com.alibaba.android.arouter.launcher.ARouter;

public class SettingAboutViewModel extends BaseViewModel {

    public SettingAboutViewModel(@NonNull Application application){
        super(application);
    }

    /**
     * 测试模式变量开关
     */
    public int clickCount = 5;
    /**
     * Sliding window of the last clickCount tap times, oldest first; it is null before the first
     * tap and after each toggle, so each new run starts from an all-zero array.
     */
    public long[] clickTimestamps = null;
    /**
     * Starts from the config value, not from the stored "sp_apm_tools_opened" preference;
     * toggleApmTools writes that preference but nothing here reads it back.
     */
    public boolean apmToolsOpened = AppConfig.getInstance().getConfig().isAPMToolsOpened();//默认值

    public void callPhone(){
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + StringUtils.getString(R.string.me_setting_about_phone_num)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(intent);
        }catch (ActivityNotFoundException e){
            ToastUtils.showShort(R.string.me_setting_toast_no_phone);
        }
    }

    /**
     * 获取应用版本号及模板版本号
     *
     * @return String
     * 应用版本号/模板版本号
     */
    public String getVersionText() {
        ScreenView req = (ScreenView) ARouter.getInstance()
                .build("/route_module_component/service_component")
                .navigation();
        // Stays null when the service, its label or the templateVersion entry is missing, so the
        // text falls back to the app version alone.
        String templateVersionNum = null;
        if (req != null) {
            String templeteConfig = req.getLabel();
            Logger.log("template version: " + templeteConfig);
            if (!TextUtils.isEmpty(templeteConfig)) {
                templateVersionNum = JsonUtils.getString(templeteConfig, "templateVersion");
            }
        }
        // Example: version name 2.3.0 with templateVersion 15 gives "2.3.0/15"; an empty template
        // version gives just "2.3.0".
        StringBuilder appVersion = new StringBuilder(AppUtils.getAppVersionName());
        if (!TextUtils.isEmpty(templateVersionNum)) {
            appVersion.append("/").append(templateVersionNum);
        }
        return appVersion.toString();
    }

    public void openWechat(){
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            getApplication().startActivity(intent);
        }catch (ActivityNotFoundException e){
            ToastUtils.showShort(R.string.me_setting_toast_no_wechat);
        }
    }

    public void toggleApmTools(){
        if (clickTimestamps == null) {
            // Sized from clickCount only when the array is null, so a changed clickCount takes
            // effect after the next reset.
            clickTimestamps = new long[clickCount];
        }
        // Shifts every entry one slot left and drops the oldest; the next line puts the newest tap
        // time in the last slot.
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0,
            clickTimestamps.length - 1);
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        // Compares now with the oldest of five stored taps. Taps at 0, 200, 400, 600 and 800 ms
        // give 800 - 0 = 800, within 1000, so the flag flips. Unfilled slots still hold 0, so
        // fewer than five taps do not qualify once the device has been up for over a second.
        if (SystemClock.uptimeMillis() - clickTimestamps[0] <= 1000) {
            // Clearing the window makes a sixth quick tap start a new run instead of flipping the
            // flag straight back.
            clickTimestamps = null;
            if(apmToolsOpened){
                apmToolsOpened = false;
            }else{
                apmToolsOpened = true;
            }
            SpUtils.putBoolean("sp_apm_tools_opened", apmToolsOpened);
            ToastUtils.showShort(apmToolsOpened ? "调试模式打开" : "调试模式关闭");
        }
    }

    public void openUserAgreement() {
        String url = PrivacyUrls.getServiceAgreementUrl(AppConfig.getInstance().getConfig().isTeacherApp());
        UrlNavigator.getInstance().openUrl(url);
    }

    public void openTestWebBrowser() {
        boolean isDebug = AppConfig.getInstance().getConfig().isDebug();
        // Outside debug builds the call does nothing, with no message to the user.
        if (isDebug) {
            RouteNavigator.getService("/Me/TestWebBrowserActivity");
        }
    }

    public void openPrivacyPolicy() {
        String url = PrivacyUrls.getPrivacyUrl(AppConfig.getInstance().getConfig().isTeacherApp());
        UrlNavigator.getInstance().openUrl(url);
    }

    public void openThirdPartyShare() {
        String url = PrivacyUrls.getEnterprisePrivacyUrl(AppConfig.getInstance().getConfig().isTeacherApp());
        UrlNavigator.getInstance().openUrl(url);
    }
}
