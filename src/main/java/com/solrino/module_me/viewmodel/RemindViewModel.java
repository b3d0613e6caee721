package com.solrino.module_me.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;

import util.SpUtils;

import app.route2.RouteNavigator;

public class RemindViewModel extends BaseViewModel {

    public RemindViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> ringEnabled;

    /**
     * Created on the first call and seeded once from the stored "push_ring_swith" flag, true when
     * unset. Later calls return the same instance.
     */
    public MutableLiveData<Boolean> getRingEnabled() {
        if (ringEnabled == null) {
            ringEnabled = new MutableLiveData<>();
            ringEnabled.setValue(SpUtils.getBoolean("push_ring_swith", true));
        }
        return ringEnabled;
    }

    public void navigateToSettings() {
        RouteNavigator.getService("/Main/SettingActivity");
    }
}
