/*
 * Backs an official-account screen with actions that leave the app: opening the dialer with a
 * number taken from string resources, launching a fixed external app component, and opening the
 * agreement, privacy and third-party sharing pages. Every action starts from the application
 * context, so each intent carries FLAG_ACTIVITY_NEW_TASK. When no activity can handle an intent, a
 * toast is shown instead of a crash. Each of the three page links picks its URL by whether the
 * config marks this as the teacher app, then passes it to UrlNavigator.
 */
package com.solrino.module_me.viewmodel;

import com.blankj.utilcode.util.StringUtils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.navigation.UrlNavigator;

import com.solrino.module_me.R;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.blankj.utilcode.util.ToastUtils;

import app.common.PrivacyUrls;

public class OfficialAccountViewModel extends BaseViewModel {

    public OfficialAccountViewModel(@NonNull Application application){
        super(application);
    }

    public void callPhone(){
        try {
            Intent intent = new Intent();
            // ACTION_DIAL only fills the number into the dialer; the user still has to place the
            // call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + StringUtils.getString(R.string.me_setting_about_phone_num)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(intent);
        }catch (ActivityNotFoundException e){
            ToastUtils.showShort(R.string.me_setting_toast_no_phone);
        }
    }

    public void openWechat(){
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets the launcher activity by explicit component, so when that package is absent
            // startActivity throws ActivityNotFoundException and the toast below is shown.
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            getApplication().startActivity(intent);
        }catch (ActivityNotFoundException e){
            ToastUtils.showShort(R.string.me_setting_toast_no_wechat);
        }
    }

    public void openUserAgreement() {
        String url = PrivacyUrls.getServiceAgreementUrl(AppConfig.getInstance().getConfig().isTeacherApp());
        UrlNavigator.getInstance().openUrl(url);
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
