/*
 * Holds the template page, URL, user info and extra parameters as LiveData for the fragment, and
 * fills the template page from two sources. loadPage sets the stage and grade on a shared
 * StageGradeTemplateSource and reads its page on an io thread. updateHomeTemplate parses a pushed
 * template bundle on a new thread. Both deliver on the main thread through setValue on
 * templatePageLiveData. The loader is created once from the URL LiveData value, so the URL must be
 * set before the first load, and every subscription goes into pageDisposables, which onCleared
 * clears.
 */
package com.valrivel.lib_component.ui.fragment;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.constant.ImageUrlProvideConstant;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_component.bean.TemplateAllDataBean;
import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.bean.base.TemplatePageBean;

import ui.UserSessionView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.common.RoleNameUtils;
import app.common.UserInfoUtils;

import io.reactivex.annotations.NonNull;

import config.ServerConfig;

import io.reactivex.schedulers.Schedulers;

import app.template.StageGradeTemplateSource;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.route.ComponentTemplateParser;

import app.core.TemplateLogger;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;

public class SuyangFragmentViewModel extends BaseViewModel {
    /**
     * The LiveData fields are public, but the getters create them on first use, so code should go
     * through the getters.
     */
    public MutableLiveData<TemplatePageBean> templatePageLiveData;
    public MutableLiveData<String> urlLiveData;
    /**
     * Built on first use and never replaced, so later URL changes do not reach it.
     */
    public StageGradeTemplateSource pageLoader;
    public MutableLiveData<Map<String, String>> extraParamsLiveData;
    public MutableLiveData<CacheUserInfo> userInfoLiveData;
    /**
     * Holds both load subscriptions so that onCleared can stop pending work.
     */
    private final CompositeDisposable pageDisposables = new CompositeDisposable();

    public SuyangFragmentViewModel(Application application) {
        super(application);
        // Runs setValue in the constructor, so the view model must be created on the main thread;
        // a user found here reaches the fragment's observer once it registers.
        loadCachedUserInfo();
    }

    /**
     * Synchronized so that the io thread and the other callers create only one loader; the URL is
     * read only at creation.
     */
    private synchronized StageGradeTemplateSource getPageLoader() {
        if (pageLoader == null) {
            pageLoader = new StageGradeTemplateSource(getUrlLiveData().getValue());
        }
        return pageLoader;
    }

    public void updateHomeTemplate(TemplateAllDataBean data) {
        pageDisposables.add(Observable.create(new ObservableOnSubscribe<TemplatePageBean>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<TemplatePageBean> emitter) throws Exception {
                        // Null or empty data emits nothing and leaves the current page as it is.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        TemplatePageDataBean templateData = null;
                        for (TemplatePageDataBean templatePageDataBean:data) {
                            // The first entry whose type equals the home page type is used.
                            if (ServerConfig.HOME_PAGE.getType().equals(templatePageDataBean.getType())) {
                                templateData = templatePageDataBean;
                                break;
                            }
                        }
                        TemplatePageBean templatePageBean = null;
                        if (templateData != null) {
                            TemplateLogger.deleteTemplate("template version changed to home page update: "+templateData.getId());
                            try {
                                // Parse or filter errors are printed and lead to no emission, so
                                // the shown page is kept.
                                TemplatePageBean templatePage = ComponentTemplateParser.INSTANCE.parseTemplatePage(templateData.getPageContent());
                                templatePageBean = getPageLoader().filterComponents(templatePage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (templatePageBean != null) {
                            emitter.onNext(templatePageBean);
                        }
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TemplatePageBean>() {
                    @Override
                    public void accept(TemplatePageBean templatePageBean) throws Exception {
                        getTemplatePageLiveData().setValue(templatePageBean);
                    }
                }));
    }

    public MutableLiveData<Map<String, String>> getExtraParamsLiveData() {
        if (extraParamsLiveData == null) {
            extraParamsLiveData = new MutableLiveData<>();
        }
        return extraParamsLiveData;
    }

    public MutableLiveData<TemplatePageBean> getTemplatePageLiveData() {
        if (templatePageLiveData == null) {
            templatePageLiveData = new MutableLiveData<>();
        }
        return templatePageLiveData;
    }

    public MutableLiveData<CacheUserInfo> getUserInfoLiveData() {
        if (userInfoLiveData == null) {
            userInfoLiveData = new MutableLiveData<>();
        }
        return userInfoLiveData;
    }

    /**
     * Returns null when there is no cached user. Otherwise returns a two-entry map of formatted
     * name and avatar URL, which is also published on extraParamsLiveData.
     */
    public Map<String, String> buildUserParams() {
        CacheUserInfo info = UserInfoUtils.getCacheUserInfo();
        Map<String, String> params = new HashMap<>(2);
        if (info != null) {
            params.put("realname", RoleNameUtils.formatName(info.getRealName()));
            params.put("icon", ImageUrlProvideConstant.getBaseAvaTarUrl(info.getUserName(), 50));
            getExtraParamsLiveData().setValue(params);
        } else {
            return null;
        }
        return params;
    }

    public MutableLiveData<String> getUrlLiveData() {
        if (urlLiveData == null) {
            urlLiveData = new MutableLiveData<>();
        }
        return urlLiveData;
    }

    public void loadCachedUserInfo() {
        // The login service is found through the router; if the service or its cached user is
        // null, the LiveData is left untouched.
        UserSessionView loginService = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
        if (loginService != null) {
            CacheUserInfo userInfo = loginService.getCachedUser();
            if (userInfo != null) {
                getUserInfoLiveData().setValue(userInfo);
            }
        }
    }

    /**
     * Stage and grade are only set when non-empty, so an empty argument keeps the loader's
     * previous value.
     */
    public synchronized void loadPage(String stageCode, String gradeCode) {
        Observable.<TemplatePageBean>create(emitter -> {
            // Holds the view model lock while the shared loader's codes change, so that concurrent
            // loads do not mix codes.
            synchronized (this) {
                StageGradeTemplateSource pageLoader = getPageLoader();
                if (!TextUtils.isEmpty(stageCode)) {
                    pageLoader.setStageCode(stageCode);
                }
                if (!TextUtils.isEmpty(gradeCode)) {
                    pageLoader.setGradeCode(gradeCode);
                }
                // A null page becomes an error, which onError only logs, so the template LiveData
                // keeps its previous page.
                pageLoader.observeData(templatePageBean -> {
                    if (templatePageBean != null) {
                        emitter.onNext(templatePageBean);
                    } else {
                        emitter.onError(new Exception("suyang page get cache data is null."));
                    }
                    emitter.onComplete();
                }, 3);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TemplatePageBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Each subscription is registered so that onCleared can dispose of it.
                pageDisposables.add(d);
            }

            @Override
            public void onNext(@NonNull TemplatePageBean bean) {
                if (bean != null) {
                    getTemplatePageLiveData().setValue(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                TemplateLogger.updateTemplate(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void openLoginService() {
        ((UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation()).onProfileLoaded();
    }

    public void onDataRefreshed() {
    }

    @Override
    public void onCleared() {
        // Disposes of every pending load before the view model goes away, so that no result is set
        // after clearing.
        pageDisposables.clear();
        super.onCleared();
    }
}
