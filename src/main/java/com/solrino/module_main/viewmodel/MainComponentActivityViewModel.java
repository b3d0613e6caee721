package com.solrino.module_main.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_component.vm.MainTabActivityViewModel;

import app.log.Logger;
import app.route2.RouteNavigator;
import cache.CacheManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ui.ProgressView;
import ui.Titled;
import ui.VipView;

/**
 * The main screen's model: the tab bar (from MainTabActivityViewModel), the update check, the
 * business popups and the count of unread messages shown as the red dot.
 */
public class MainComponentActivityViewModel extends MainTabActivityViewModel {
    public MutableLiveData<Integer> unreadLiveData;

    public MainComponentActivityViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getUnreadLiveData() {
        if (unreadLiveData == null) {
            unreadLiveData = new MutableLiveData<>();
        }
        return unreadLiveData;
    }

    /**
     * Asks the version service for a newer version; a newer one comes back on
     * "lb_key_version_info".
     */
    public void checkVersion() {
        Titled versionService = (Titled) RouteNavigator.getService("/router_module_version/service_version");
        if (versionService != null) {
            versionService.showMessage(AppConfig.getInstance().getConfig().getAppCode());
        }
    }

    /**
     * Fetches the platform host, which the popups and the update check key on (it comes back on
     * "lb_key_platform_code"), and starts the business-popup service, which posts the popups due
     * on "lb_key_bizpop".
     */
    public void initBizPop() {
        VipView mainService = (VipView) RouteNavigator.getService("/router_module_main/service_main");
        if (mainService != null) {
            mainService.getPlatform();
        }
        ProgressView bizPop = (ProgressView) RouteNavigator.getService("/router_module_bizpop/service_bizpop");
        if (bizPop != null) {
            bizPop.showProgress();
        }
    }

    /**
     * Counts the unread messages kept in the message store (system notices, type 1, left out).
     */
    public void loadUnreadCount() {
        Observable.fromCallable(() -> CacheManager.getInstance().getMessageDao().countUnreadMessages())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> getUnreadLiveData().setValue(count),
                        e -> Logger.error("loadUnreadCount: " + e.getMessage()));
    }
}
