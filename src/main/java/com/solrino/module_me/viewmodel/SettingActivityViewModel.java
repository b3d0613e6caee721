/*
 * Backs the main settings screen: it routes to the about, account security, remind and repair
 * tools pages, passes the application to the login service's startSession, and exposes stored
 * preferences as LiveData. Each getter creates its LiveData on the first call, seeds it once from
 * SpUtils with a default, and returns that same instance afterwards. The fields stay null until
 * their getter runs, so read them through the getters. Values are only read here; nothing in this
 * class writes them back to storage.
 */
package com.solrino.module_me.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;

import ui.UserSessionView;

import util.SpUtils;

import app.route2.RouteNavigator;

import com.alibaba.android.arouter.launcher.ARouter;

public class SettingActivityViewModel extends BaseViewModel {

    public SettingActivityViewModel(@NonNull Application application){
        super(application);
    }

    public MutableLiveData<String> pendingText;
    public MutableLiveData<String> timeRemindLength;
    public MutableLiveData<Boolean> mobilePlaySwitch;
    public MutableLiveData<Boolean> pushNotifySwitch;
    public MutableLiveData<Boolean> pushRingSwitch;
    public MutableLiveData<Boolean> pushVibrationSwitch;

    public void navigateToAboutPage(){
        RouteNavigator.getService("/Me/SettingAboutActivity");
    }


    public MutableLiveData<String> getTimeRemindLength() {
        if (timeRemindLength == null) {
            timeRemindLength = new MutableLiveData<>();
            // The fixed text shown here is the default when "time_remind_lenth" was never stored.
            timeRemindLength.setValue(SpUtils.getString("time_remind_lenth", "永不"));
        }
        return timeRemindLength;
    }

    public MutableLiveData<Boolean> getMobilePlaySwitch() {
        if (mobilePlaySwitch == null) {
            mobilePlaySwitch = new MutableLiveData<>();
            mobilePlaySwitch.setValue(SpUtils.getBoolean("setting_mobile_play_switch", false));
        }
        return mobilePlaySwitch;
    }


    public MutableLiveData<Boolean> getPushNotifySwitch() {
        if (pushNotifySwitch == null) {
            pushNotifySwitch = new MutableLiveData<>();
            pushNotifySwitch.setValue(SpUtils.getBoolean("push_notify_swith", true));
        }
        return pushNotifySwitch;
    }

    public MutableLiveData<Boolean> getPushRingSwitch() {
        if (pushRingSwitch == null) {
            pushRingSwitch = new MutableLiveData<>();
            // Reads the same "push_ring_swith" key as RemindViewModel's ring flag, but each view
            // model seeds its own LiveData, so a value set on one is not seen by the other.
            pushRingSwitch.setValue(SpUtils.getBoolean("push_ring_swith", true));
        }
        return pushRingSwitch;
    }

    public MutableLiveData<Boolean> getPushVibrationSwitch() {
        if (pushVibrationSwitch == null) {
            pushVibrationSwitch = new MutableLiveData<>();
            pushVibrationSwitch.setValue(SpUtils.getBoolean("push_vibration_swith", true));
        }
        return pushVibrationSwitch;
    }

    public void navigateToAccountSecurity() {
        RouteNavigator.getService("/Me/AccountSecurityActivity");
    }

    public void navigateToRemind() {
        RouteNavigator.getService("/Me/RemindActivity");
    }
    public void logout(){
        // The login service is looked up through ARouter on every call; when none is registered
        // the result is null and nothing happens.
        UserSessionView req = (UserSessionView) ARouter.getInstance()
                .build("/router_module_login/service_login")
                .navigation();
        if (req != null) {
            req.startSession(getApplication());
        }
    }

    /** 故障修复 */
    public void navigateToRepairTools() {
        RouteNavigator.getService("/Help/RepairToolsActivity");
    }
}
