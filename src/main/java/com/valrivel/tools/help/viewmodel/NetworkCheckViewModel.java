/*
 * Holds LiveData for the network-check screen: a progress value pushed through setProgress, and a
 * portal host name resolved once from the area service's domain, with a fixed default host used
 * when none can be read.
 */
package com.valrivel.tools.help.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;

import ui.DomainView;

/**
 * @Title: NetworkCheckViewModel
 * 网络检查viewmodel
 */
public class NetworkCheckViewModel extends BaseViewModel {
    public MutableLiveData<String> portalHost;

    public NetworkCheckViewModel(Application application) {
        super(application);
    }
    public MutableLiveData<Integer> progress;

    public MutableLiveData<Integer> getProgress() {
        if (progress == null){
            progress = new MutableLiveData<>();
        }
        return progress;
    }

    /**
     * The host is looked up only on the first call; later calls return the same LiveData without
     * querying the domain again.
     */
    public MutableLiveData<String> getPortalHost() {
        if (portalHost == null){
            portalHost = new MutableLiveData<>();
            String s = fetchPortalHost();
            if (TextUtils.isEmpty(s)){
                portalHost.setValue("portal.example");
            }else{
                portalHost.setValue(s);
            }

        }
        return portalHost;
    }

    /**
     * Returns null when the routed service, its domain or its portal URL is missing, or when
     * parsing throws; getHost can also give null for a URL without a host, which getPortalHost
     * treats like an empty result.
     */
    public String fetchPortalHost(){
        DomainView  mDomainView = (DomainView) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/router_module_area/service_area").navigation();
        Domain domain;
        if (mDomainView != null && (domain = mDomainView.getDomain()) != null && !TextUtils.isEmpty(domain.getPortal_url())){
            try {
                return Uri.parse(domain.getPortal_url()).getHost();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setProgress(int value) {
        getProgress().setValue(value);
    }
}
