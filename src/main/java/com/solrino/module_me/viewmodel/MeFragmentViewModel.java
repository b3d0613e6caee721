/*
 * Holds the state for a personal profile tab: LiveData holders for the user, the role list,
 * product and order info, the unread message count, the selected role index and a template page.
 * It also provides navigation helpers that open portal web pages, routed pages, or actions on the
 * login module's UserSessionView service. Each holder is created on first access through its
 * getter, and some getters also seed or recompute the value. Data loads go through RxJava: product
 * info posts from io threads, the unread count is read from the local message DAO, and the
 * template page comes from a JsonPathTemplateSource built over cacheJson and is delivered on the
 * main thread.
 */
package com.solrino.module_me.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.bind.BindManager;
import app.common.UserInfoUtils;
import app.common.VipUtils;
import app.core.TemplateLogger;
import app.log.Logger;
import app.navigation.UrlNavigator;
import app.network2.RxTransformers;
import app.template.JsonPathTemplateSource;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.solrino.module_me.bean.UserProdInfoBean;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.CacheUserVipInfo;
import com.valrivel.lib_base.bean.ChooseRoleBean;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_component.bean.base.TemplatePageBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import cache.CacheManager;

import observer.ResponseObserver;

import java.io.IOException;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

import app.route2.RouteNavigator;

import io.reactivex.schedulers.Schedulers;

import ui.UserSessionView;

import com.alibaba.android.arouter.launcher.ARouter;

public class MeFragmentViewModel extends BaseViewModel {

    /**
     * A fixed JSON response, held as a public static string, with code, message and a data object
     * of count and day values.
     */
    public static String defaultProdInfoJson =
            "{\"code\":0,\"message\":\"请求成功\",\"data\":{\"couponCount\":100,\"orderCount\":236,\"suitesState\":\"1\",\"chargeCount\":10002,\"enableDay\":30,\"disableDay\":5}}";

    private MutableLiveData<TemplatePageBean> pageData;
    private MutableLiveData<String> cacheJson;
    /**
     * Built once from cacheJson's value on first use and reused after that, so cacheJson must hold
     * the page JSON before loadTemplatePage first runs; later changes to cacheJson do not reach
     * this source.
     */
    private JsonPathTemplateSource pageCache;

    private MutableLiveData<CacheUserInfo> userInfo;
    private MutableLiveData<List<ChooseRoleBean.DataBean>> roles;

    private MutableLiveData<String> nameText;
    private MutableLiveData<String> countText;
    private MutableLiveData<String> extraText;

    private MutableLiveData<UserProdInfoBean> prodInfo;

    private MutableLiveData<Integer> unreadCount;
    private MutableLiveData<Integer> selectedRoleIndex;
    private MutableLiveData<Boolean> refreshFlag;
    private MutableLiveData<Boolean> vipFlag;

    public MeFragmentViewModel(Application application) {
        super(application);
    }

    private JsonPathTemplateSource getPageCache() {
        if (pageCache == null) {
            pageCache = new JsonPathTemplateSource(getCacheJson().getValue());
        }
        return pageCache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the login service to reload the profile.
        refreshLoginInfo();
    }

    public MutableLiveData<TemplatePageBean> getPageData() {
        if (pageData == null) {
            pageData = new MutableLiveData<>();
        }
        return pageData;
    }

    public MutableLiveData<CacheUserInfo> getUserInfo() {
        if (userInfo == null) {
            userInfo = new MutableLiveData<>();
            // Seeded once with the session's cached user when the holder is created; nothing else
            // in this class sets it again.
            userInfo.setValue(getCurrentUser());
        }
        return userInfo;
    }

    public MutableLiveData<List<ChooseRoleBean.DataBean>> getRoles() {
        if (roles == null) {
            roles = new MutableLiveData<>();
        }
        return roles;
    }

    public MutableLiveData<UserProdInfoBean> getProdInfo() {
        if (prodInfo == null) {
            prodInfo = new MutableLiveData<>();
        }
        return prodInfo;
    }

    public MutableLiveData<Integer> getUnreadCount() {
        if (unreadCount == null) {
            unreadCount = new MutableLiveData<>();
        }
        return unreadCount;
    }

    public MutableLiveData<Integer> getSelectedRoleIndex() {
        if (selectedRoleIndex == null) {
            selectedRoleIndex = new MutableLiveData<>();
        }
        // Every call recomputes the index from the roles and the current user and applies it with
        // setValue, so this getter must run on the main thread, and each call notifies observers
        // even when the index has not changed.
        int currentIndex = findCurrentRoleIndex();
        selectedRoleIndex.setValue(currentIndex);
        return selectedRoleIndex;
    }

    public MutableLiveData<Boolean> getRefreshFlag() {
        if (refreshFlag == null) {
            refreshFlag = new MutableLiveData<>();
        }
        return refreshFlag;
    }

    public MutableLiveData<Boolean> getVipFlag() {
        if (vipFlag == null) {
            vipFlag = new MutableLiveData<>();
        }
        return vipFlag;
    }

    public MutableLiveData<String> getCacheJson() {
        if (cacheJson == null) {
            cacheJson = new MutableLiveData<>();
        }
        return cacheJson;
    }

    public void refreshLoginInfo() {
        UserSessionView usersessionView = (UserSessionView) ARouter.getInstance()
                .build("/router_module_login/service_login")
                .navigation();
        // The login service is resolved by route path on every call, and the profile refresh is
        // delegated to it.
        usersessionView.onProfileLoaded();
    }

    public void refreshProdInfoIfPermitted() {

        CacheUserVipInfo info = VipUtils.getCacheUserVipInfo();

        // Product info is loaded only when a cached VIP record exists and its permitsell value is
        // not 2; with no record, nothing is loaded.
        if (info != null && info.getPermitsell() != 2) {
            loadUserProdInfo();
        }
    }

    public CacheUserInfo getCurrentUser() {
        UserSessionView sessionView = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
        if (sessionView != null && sessionView.getCachedUser() != null) {
            return sessionView.getCachedUser();
        }
        return null;

    }

    public void loadUserProdInfo() {

        // Both subscribing and observing happen on io threads, so the result is posted rather than
        // set.
        BindManager.getInstance().fetchBindInfo().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.log("getUserProdInfoData error: " + throwable.getMessage());

                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                        try {
                            // ResponseBody.string() reads the whole body and closes it, so it can
                            // be consumed only once; the text is logged and then parsed with Gson.
                            String bodyStr = responseBody.string();
                            Logger.log("getUserProdInfoData onSucess: " + bodyStr);

                            UserProdInfoBean bean =
                                    new Gson().fromJson(bodyStr, UserProdInfoBean.class);
                            // Only a parsed bean that has a data object is posted; an IOException
                            // is printed and leaves prodInfo unchanged.
                            if (bean != null && bean.getData() != null) {
                                getProdInfo().postValue(bean);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    public void loadUnreadCount() {

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // The count is read from the local message store, filtered by type 12, on an io
                // thread, and the result is delivered on the main thread by ioToMainTransformer.
                int count = CacheManager.getInstance()
                        .getMessageDao()
                        .countUnreadByType(12);
                emitter.onNext(count);
                emitter.onComplete();
            }
        }).compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<Integer>() {

                    @Override
                    public void onSuccess(Integer count) {
                        // This writes to the field directly, so getUnreadCount must have been
                        // called before the count arrives.
                        unreadCount.postValue(count);
                    }

                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                    }

                });
    }

    public int findCurrentRoleIndex() {
        // Returns -1 when there are no roles, the index of the role whose business username equals
        // the current user's, and 0 when none matches; for example, roles [A, B] with current user
        // B give 1, and with user C give 0.
        List<ChooseRoleBean.DataBean> roleBeanList = getRoles().getValue();
        if (roleBeanList == null || roleBeanList.size() == 0)
            return -1;
        for (int i = 0; i < roleBeanList.size(); i++) {

            // The current user is read from userInfo, which getUserInfo seeds from the session; an
            // empty username never matches, so the loop then falls through to 0.
            String currentUserName = getUserInfo().getValue().getBizUserName();

            if (!TextUtils.isEmpty(currentUserName) && currentUserName.equals(roleBeanList.get(i).getBizUsername())) {
                return i;
            }

        }
        return 0;
    }

    /**
     * 页面跳转相关
     */

    public void openMessageCenter() {
        ((UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation()).onSessionReady();
    }

    public void openSafetyCenter() {
        ((UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation()).openSafetyCenter();
    }

    /**
     * nameText starts as an empty string and countText as "0", so observers get a value before any
     * data arrives.
     */
    public MutableLiveData<String> getNameText() {
        if (nameText == null) {
            nameText = new MutableLiveData<>();
            nameText.setValue("");
        }
        return nameText;
    }

    public MutableLiveData<String> getCountText() {
        if (countText == null) {
            countText = new MutableLiveData<>();
            countText.setValue("0");
        }
        return countText;
    }

    public void openAccountSettings() {
        UserSessionView usersessionView = (UserSessionView) ARouter.getInstance()
                .build("/router_module_login/service_login")
                .navigation();
        usersessionView.showProfile();
    }

    public void openLoginSetting() {

        UserSessionView usersessionView = (UserSessionView) ARouter.getInstance()
                .build("/router_module_login/service_login")
                .navigation();
        usersessionView.onTokenExpired();

    }

    //我的订单
    public void navigateMyOrder() {

        // This page opens with a fixed title, while the other pages here use the default or
        // full-screen web view.
        UrlNavigator.getInstance().openWebTitled("vcom-area://portal_url/mobparty/myOrder", "我的订单");

    }

    // 家长加入班级
    public void navigateParentJoinClass() {

        UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url/ucsui/usercentermobile/parentManagement/parentJoinClass/parentJoinClass");
    }

    // 学生信息
    public void navigateStudentInfo() {

        UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url/ucsui/usercentermobile/myInfo/student");
    }

    // 根据角色，个人信息卡片
    public void navigateMyInfoByRole() {

        // Parents open the student info page, students open the parent info page, and all other
        // users open the teacher page.
        if (UserInfoUtils.isParent()) {

            UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url/ucsui/usercentermobile/myInfo/student");
        } else {
            if (UserInfoUtils.isStudent()) {
                UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url/ucsui/usercentermobile/myInfo/parent");
            } else {
                UrlNavigator.getInstance().openWebDefault("vcom-area://portal_url/ucsui/usercentermobile/myInfo/teacher");
            }
        }
    }

    //选择年级
    public void navigateSelectGrade() {

        Bundle bundle = new Bundle();
        // The grade selection page receives isLogin set to false in its bundle.
        bundle.putBoolean("isLogin", false);

        RouteNavigator.navigateWithBundle("/Main/SelectGradeActivity", bundle);
    }

    //设置
    public void navigateSettings() {

        RouteNavigator.getService("/Me/SettingActivity");
    }


    // 打开学生积分页
    public void navigateIntegral() {
        UrlNavigator.getInstance().openFullScreenWeb("vcom-area://portal_url/ui/sboc/mobile/v1/eval/student/integral");
    }

    // 打开vip页面
    public void navigateVipList() {
        UrlNavigator.getInstance().openFullScreenWeb("vcom-area://portal_url/mobparty/vipList");

    }

    public void loadTemplatePage() {

        Observable.create(new ObservableOnSubscribe<TemplatePageBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<TemplatePageBean> emitter) throws Exception {
                // observeData is called with 3, and its first callback ends the stream: a page
                // emits onNext and then onComplete, while null emits an error. The onComplete that
                // follows an error is ignored by RxJava's emitter.
                getPageCache().observeData(new Observer<TemplatePageBean>() {
                    @Override
                    public void onChanged(TemplatePageBean templatePageBean) {

                        if (templatePageBean != null) {
                            emitter.onNext(templatePageBean);
                        } else {
                            emitter.onError(new Exception("get mepage cache data is null."));
                        }
                        emitter.onComplete();
                    }
                }, 3);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<TemplatePageBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull TemplatePageBean pageBeans) {

                        // This runs on the main thread because of observeOn, so setValue can be
                        // used here.
                        getPageData().setValue(pageBeans);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors, including the null-page case, only pass their message to
                        // TemplateLogger, and pageData keeps its old value.
                        TemplateLogger.updateTemplate(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
