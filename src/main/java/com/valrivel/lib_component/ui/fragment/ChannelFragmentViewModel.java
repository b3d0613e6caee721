/*
 * Holds the page path, the lazily created ChannelTemplate for that path and the LiveData carrying
 * the current page bean. loadPageBean reads the repository's cached page on an IO thread and posts
 * the first result to pageBeanData on the main thread, where the fragment's observer renders it.
 * getPathData must be filled before getRepository first runs, because the template is built from
 * the path value at that moment.
 */
package com.valrivel.lib_component.ui.fragment;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_component.bean.base.TemplatePageBean;

import app.core.TemplateLogger;
import app.template.ChannelTemplate;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChannelFragmentViewModel extends BaseViewModel {

    public ChannelTemplate repository;
    public MutableLiveData<String> pathData;
    public MutableLiveData<TemplatePageBean> pageBeanData;

    public ChannelFragmentViewModel(Application application) {
        super(application);
    }

    /**
     * Built once from the path value current at the first call; a later change to pathData does
     * not rebuild it.
     */
    public ChannelTemplate getRepository() {
        if (repository == null) {
            repository = new ChannelTemplate(getPathData().getValue());
        }
        return repository;
    }

    /**
     * Lazily created so the fragment and this class share one instance from whichever side asks
     * first.
     */
    public MutableLiveData<TemplatePageBean> getPageBeanData() {
        if (pageBeanData == null) {
            pageBeanData = new MutableLiveData<>();
        }
        return pageBeanData;
    }

    public MutableLiveData<String> getPathData() {
        if (pathData == null) {
            pathData = new MutableLiveData<>();
        }
        return pathData;
    }

    /**
     * Each call registers a new observer on the repository and delivers at most one page bean:
     * after the first callback the emitter completes, so later repository changes are not
     * forwarded.
     */
    public void loadPageBean() {
        //读取页面缓存数据
        Observable.create(new ObservableOnSubscribe<TemplatePageBean>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<TemplatePageBean> emitter) throws Exception {
                        ChannelFragmentViewModel.this.getRepository().observeData(new Observer<TemplatePageBean>() {
                            @Override
                            public void onChanged(TemplatePageBean pageBean) {
                                // A null cache result becomes an error, which is only logged;
                                // pageBeanData keeps its previous value and onComplete after the
                                // error has no effect.
                                if (pageBean != null) {
                                    emitter.onNext(pageBean);
                                } else {
                                    Exception exception = new Exception("get channel page cache data is null.");
                                    emitter.onError(exception);
                                }
                                emitter.onComplete();
                            }
                        }, 3);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<TemplatePageBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TemplatePageBean pageBean) {
                        // Runs on the main thread, so setValue is allowed; this is what triggers
                        // rendering in the fragment.
                        getPageBeanData().setValue(pageBean);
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

}
