/*
 * Adds tab visibility state to the home view model and makes notifyRendered load user info.
 */
package com.solrino.module_main.ui.home;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.valrivel.lib_component.ui.fragment.HomeFragmentViewModel;

/**
 * 家长端首页
 */
public class DynamicParentHomeFragmentViewModel extends HomeFragmentViewModel {

    public MutableLiveData<Boolean> visibilityLive;

    public DynamicParentHomeFragmentViewModel(Application application) {
        super(application);
    }

    @Override
    public void notifyRendered() {
        // 加载用户信息
        loadUserInfo();
    }

    /**
     * Created lazily, so its value stays null until the fragment first sets visibility.
     */
    public MutableLiveData<Boolean> getVisibilityLive() {
        if (visibilityLive == null) {
            visibilityLive = new MutableLiveData<>();
        }
        return visibilityLive;
    }
}
