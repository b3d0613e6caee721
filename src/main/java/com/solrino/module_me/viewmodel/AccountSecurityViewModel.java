/*
 * Backs an account security screen: it loads and changes the WeChat binding state through
 * BindManager and opens web or routed pages for phone binding, password change, permission
 * settings and account cancellation. Binding state is published through bindStatus as an integer:
 * 1 for bound, 0 for not bound, and -1 when loading it failed. A loading flag on the base class's
 * UI event is raised before each change request and lowered when the request finishes. Network
 * calls both subscribe and observe on the io scheduler, which is why every LiveData update here
 * uses postValue instead of setValue.
 */
package com.solrino.module_me.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.bind.BindManager;
import app.log.Logger;
import app.navigation.UrlNavigator;

import com.solrino.module_me.bean.BindStatusBean;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.BaseRequestBean;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.blankj.utilcode.util.ToastUtils;

import observer.ResponseObserver;

import app.route2.RouteNavigator;

import io.reactivex.schedulers.Schedulers;

import ui.UserSessionView;

import com.alibaba.android.arouter.launcher.ARouter;

public class AccountSecurityViewModel extends BaseViewModel {

    private MutableLiveData<String> unbindStatus;

    private MutableLiveData<Integer> bindStatus;

    public AccountSecurityViewModel(Application application) {
        super(application);
    }

    public void loadBindStatus() {
        BindManager.getInstance().getBindStatus().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<BindStatusBean>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.log("unBind error: " + throwable.getMessage());
                        // -1 marks the status as unknown, distinct from the 0 posted for not
                        // bound, and a toast reports the failure.
                        getBindStatus().postValue(-1);
                        ToastUtils.showShort("获取微信绑定状态失败");
                    }

                    @Override
                    public void onSuccess(BindStatusBean baseRequestBean) {
                        // A response with no data posts nothing, so observers keep whatever value
                        // they last had.
                        if (baseRequestBean != null && baseRequestBean.getData() != null) {
                            getBindStatus().postValue(baseRequestBean.getData().isBindState() ? 1 : 0);
                        }
                    }
                });

    }

    /**
     * Created on first use, and the request callbacks also reach the holder through this getter,
     * so a load that finishes before any observer subscribes still has a holder to post to.
     */
    public MutableLiveData<Integer> getBindStatus() {
        if (null == bindStatus) {
            bindStatus = new MutableLiveData<>();
        }
        return bindStatus;
    }

    public MutableLiveData<String> getUnbindStatus() {
        if (null == unbindStatus) {
            unbindStatus = new MutableLiveData<>();
        }
        return unbindStatus;
    }

    public void unbindWechat() {

        getUiChangeEvent().getLoadingEvent().postValue(true);

        BindManager.getInstance().requestUnbind().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<BaseRequestBean>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.log("unBind error: " + throwable.getMessage());
                        // On failure only the loading flag is cleared; bindStatus keeps its
                        // current value.
                        getUiChangeEvent().getLoadingEvent().postValue(false);

                    }

                    @Override
                    public void onSuccess(BaseRequestBean baseRequestBean) {
                        // The loading flag is cleared and 0 is posted only for a non-null
                        // response.
                        if (baseRequestBean != null) {
                            Logger.log("unBind onSucess: ");
                            getUiChangeEvent().getLoadingEvent().postValue(false);
                            getBindStatus().postValue(0);
                        }
                    }
                });

    }

    /**
     * Calls BindManager.bindAccount with the given business username; a non-null response clears
     * the loading flag and posts 1 to bindStatus, and a failure only clears the flag.
     */
    public void unbindAccount(String bizUserName) {


        getUiChangeEvent().getLoadingEvent().postValue(true);

        BindManager.getInstance().bindAccount(bizUserName).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<BaseRequestBean>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.log("unBind error: " + throwable.getMessage());
                        getUiChangeEvent().getLoadingEvent().postValue(false);

                    }

                    @Override
                    public void onSuccess(BaseRequestBean baseRequestBean) {
                        if (baseRequestBean != null) {
                            Logger.log("unBind onSucess: ");
                            getUiChangeEvent().getLoadingEvent().postValue(false);
                            getBindStatus().postValue(1);
                        }
                    }
                });



    }

    public void navigateBindPhone() {
        // Teacher builds and other builds open different phone-binding pages.
        if (AppConfig.getInstance().getConfig().isTeacherApp()) {
            UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url/ucsui/usercentermobile/teacherManagement/bindPhoneT");
        } else {
            UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url/ucsui/usercentermobile/parentManagement/bindPhone");
        }
    }

    public void navigateChangePassword() {
        UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url/ucsui/usercentermobile/changePafterL");
    }

    public void openPermissionSetting() {
        RouteNavigator.getService("/Me/SettingPermissionActivity");
    }

    public void navigateCancelAccount() {
        UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url/ucsui/usercentermobile/cancelAccount");
    }

    /**
     * Always true in the teacher app. Otherwise it is true when no user is cached, and false only
     * for a cached user whose user type is "4".
     */
    public boolean shouldShowCancelAccount() {
        boolean isTeacherApp = AppConfig.getInstance().getConfig().isTeacherApp();
        if (isTeacherApp) {
            return true;
        } else {
            return getUserInfo() == null || !"4".equals(getUserInfo().getUserType());
        }

    }

    public CacheUserInfo getUserInfo() {
        // The login module's service is looked up by route path through ARouter, and a null lookup
        // or a missing cached user gives null.
        UserSessionView sessionView = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
        if (sessionView != null && sessionView.getCachedUser() != null) {
            return sessionView.getCachedUser();
        }
        return null;

    }

}
