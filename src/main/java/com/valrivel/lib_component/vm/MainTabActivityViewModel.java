/*
 * Holds the main tab bar page as live data and fills it from two sources. One is a template
 * bundle, parsed on a background thread and delivered on the main thread. The other is a tab bar
 * data source whose callback sets the value directly. Observers read getTabbarData(), which
 * creates the live data on first use. Building the view model through the one-argument constructor
 * also starts fetching the domain list.
 */
package com.valrivel.lib_component.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_component.bean.TemplateAllDataBean;
import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.bean.base.TemplatePageBean;

import app.core.TemplateLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.sync.SyncRepository;

import app.route.ComponentTemplateParser;

import io.reactivex.schedulers.Schedulers;

import app.template.TabbarPageDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.base.AppDelegate;

public class MainTabActivityViewModel extends BaseViewModel {
    /**
     * Created lazily; read it through getTabbarData() so it is never null.
     */
    public MutableLiveData<TemplatePageBean> tabbarData;
    /**
     * Built on the first refreshTabbar call and reused by later calls.
     */
    public TabbarPageDataSource tabbarRequest;

    public MainTabActivityViewModel(Application application) {
        super(application);
        // Only this constructor triggers the domain list fetch; the two-argument one does not.
        initCache();
    }
    
    private void initCache(){
        SyncRepository.fetchDomainList();
    }

    /**
     * 根据模板数据更新tabbar
     */
    public synchronized void loadTabbarFromTemplate(TemplateAllDataBean bean){
        Observable
            .create((ObservableEmitter<TemplatePageBean> emitter) -> {
                TemplatePageBean tabPageBean = null;
                // For a null or empty bundle the emitter returns without emitting or completing,
                // so the subscriber receives nothing.
                if (null == bean || bean.isEmpty()) {
                    return;
                }
                TemplatePageDataBean tabPageDataBean = null;
                // The first page of type "tabbar" is used; any later ones are ignored.
                for (TemplatePageDataBean item : bean) {
                    if ("tabbar".equals(item.getType())) {
                        tabPageDataBean = item;
                        break;
                    }
                }
                if (null != tabPageDataBean) {
                    TemplateLogger.deleteTemplate("template version changed to main page update: " + tabPageDataBean.getId());
                    try {
                        // A parse failure is only printed; tabPageBean stays null, so nothing is
                        // emitted and the stream just completes.
                        tabPageBean = ComponentTemplateParser.INSTANCE.parseTemplatePage(tabPageDataBean.getPageContent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if(null != tabPageBean)
                    emitter.onNext(tabPageBean);
                emitter.onComplete();
            })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tabPageBean -> {
                if(null != tabPageBean)
                    getTabbarData().setValue(tabPageBean);
            });

    }

    public MutableLiveData<TemplatePageBean> getTabbarData(){
        if(tabbarData==null){
            tabbarData=new MutableLiveData<>();
        }
        return tabbarData;
    }

    public void refreshTabbar() {
        if (tabbarRequest == null) {
            tabbarRequest = new TabbarPageDataSource("tabbar.json?type=tabbar&alias=tabbar");
        }
        
        tabbarRequest.observeData(data -> {
            try {
                TemplateLogger.deleteTemplate("Get [cache_only] data to tabbar ok: ");
                // setValue must run on the main thread, so this relies on the data source calling
                // back there.
                getTabbarData().setValue(data);

            } catch (Exception e) {
                e.printStackTrace();
                TemplateLogger.updateTemplate("Get [cache_only] data to tabbar fail: " + e.toString());
            }
        }, 3);
    }

    /**
     * Skips initCache, so no domain list fetch starts from this path.
     */
    public MainTabActivityViewModel(@io.reactivex.annotations.NonNull Application application, AppDelegate model) {
        super(application, model);
    }
}
