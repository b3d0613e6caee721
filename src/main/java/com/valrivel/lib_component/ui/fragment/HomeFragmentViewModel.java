/*
 * Holds the LiveData that HomeFragment observes: url, page, cached user and a name and icon map.
 * The constructor looks up the login service through ARouter and publishes the cached user, which
 * prompts the fragment to load. Page data comes from two paths. loadHomePage asks the HomeTemplate
 * repository for the page with stage and grade codes. refreshHomeTemplate parses the "home" entry
 * of a full template bundle and filters it through the same repository. Both do their work off the
 * main thread, deliver on the main thread and register with a CompositeDisposable that onCleared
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

import app.common.RoleNameUtils;
import app.common.UserInfoUtils;
import app.core.TemplateLogger;
import app.route.ComponentTemplateParser;
import app.template.HomeTemplate;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import ui.UserSessionView;

public class HomeFragmentViewModel extends BaseViewModel {
    /**
     * Runs the user lookup during construction; the lazy getters make that possible, and LiveData
     * replays the value to the fragment's later observer.
     */
    public HomeFragmentViewModel(Application application) {
        super(application);
        loadCachedUserInfo();
    }

    /**
     * Built once, from whatever url is set at first use; later url changes do not rebuild it.
     */
    public HomeTemplate repository;
    public MutableLiveData<String> urlData;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<TemplatePageBean> pageData;
    public MutableLiveData<CacheUserInfo> userInfoData;
    public MutableLiveData<Map<String, String>> userMapData;

    /**
     * Runs on a new thread. A null or empty bundle, a bundle without a "home" entry or a parse
     * failure emits no page, so the current page stays.
     */
    public void refreshHomeTemplate(TemplateAllDataBean templateAllDataBean) {
        disposables.add(Observable.create(new ObservableOnSubscribe<TemplatePageBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<TemplatePageBean> emitter) throws Exception {
                if (templateAllDataBean == null || templateAllDataBean.isEmpty()) {
                    return;
                }
                TemplatePageDataBean targetBean = null;
                for (TemplatePageDataBean pageDataBean : templateAllDataBean) {
                    if ("home".equals(pageDataBean.getType())) {
                        targetBean = pageDataBean;
                        break;
                    }
                }
                TemplatePageBean pageBean = null;
                if (targetBean != null) {
                    TemplateLogger.deleteTemplate("template version changed to home page update: " + targetBean.getId());
                    try {
                        TemplatePageBean parsedBean = ComponentTemplateParser.INSTANCE.parseTemplatePage(targetBean.getPageContent());
                        pageBean = getRepository().filterComponents(parsedBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (pageBean != null) {
                    emitter.onNext(pageBean);
                }

                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TemplatePageBean>() {
                    @Override
                    public void accept(TemplatePageBean templatePageBean) throws Exception {
                        getPageData().setValue(templatePageBean);
                    }
                }));
    }

    /**
     * Synchronized because both the io worker of loadHomePage and the new thread of
     * refreshHomeTemplate can create the repository.
     */
    private synchronized HomeTemplate getRepository() {
        if (repository == null) {
            repository = new HomeTemplate(getUrlData().getValue());
        }
        return repository;
    }

    public MutableLiveData<Map<String, String>> getUserMapData() {
        if (userMapData == null) {
            userMapData = new MutableLiveData<>();
        }
        return userMapData;
    }

    public MutableLiveData<TemplatePageBean> getPageData() {
        if (pageData == null) {
            pageData = new MutableLiveData<>();
        }
        return pageData;
    }

    public MutableLiveData<CacheUserInfo> getUserInfoData() {
        if (userInfoData == null) {
            userInfoData = new MutableLiveData<>();
        }
        return userInfoData;
    }

    /**
     * Builds a two-entry map and posts it with setValue, so it must be called on the main thread.
     * Returns null, and posts nothing, when no user is cached.
     */
    public Map<String, String> loadUserInfo() {
        CacheUserInfo userInfo = UserInfoUtils.getCacheUserInfo();
        Map<String, String> data = new HashMap<>(2);
        if (userInfo != null) {

            data.put("realname", RoleNameUtils.formatName(userInfo.getBizRealName()));
            data.put("icon", ImageUrlProvideConstant.getBaseAvaTarUrl(userInfo.getUserName(), 50));
            getUserMapData().setValue(data);
            return data;
        }
        return null;
    }

    public MutableLiveData<String> getUrlData() {
        if (urlData == null) {
            urlData = new MutableLiveData<>();
        }
        return urlData;
    }

    public void loadCachedUserInfo() {
        // The service is resolved by route path; if it is missing, or it has no cached user,
        // userInfoData gets no value.
        UserSessionView serviceLogin = (UserSessionView) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/router_module_login/service_login").navigation();
        if (serviceLogin != null) {
            CacheUserInfo userInfo = serviceLogin.getCachedUser();
            if (userInfo != null) {
                getUserInfoData().setValue(userInfo);
            }
        }
    }

    /**
     * Empty stage or grade codes leave the repository's previous codes in place. Page data is set
     * on the main thread.
     */
    public synchronized void loadHomePage(String stage, String grade) {
        Observable.<TemplatePageBean>create(emitter -> {

            HomeTemplate repository1 = getRepository();
            if (!TextUtils.isEmpty(stage)) {
                repository1.setStageCode(stage);
            }
            if (!TextUtils.isEmpty(grade)) {
                repository1.setGradeCode(grade);
            }

            repository1.observeData(data -> {
                if (data != null) {
                    emitter.onNext(data);
                } else {
                    // A null result becomes an error that is only logged, so the previously shown
                    // page stays. The following onComplete is ignored by RxJava after an error.
                    emitter.onError(new Exception("home page get cache data is null."));
                }

                emitter.onComplete();
            }, 3);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TemplatePageBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull TemplatePageBean pageBean) {
                        if (pageBean != null) {
                            getPageData().setValue(pageBean);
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

    @Override
    public void onCleared() {
        // Disposes pending loads so that no result sets page data after the view model is cleared.
        disposables.clear();
        super.onCleared();
    }

    public void notifyRendered() {

    }
}
