/*
 * Drives a step-by-step area picker. It first loads the top-level areas. Each later call loads the
 * children of the area held in the selection holder, one level deeper. Finally it fetches and
 * stores the domain record for a chosen area. Results reach the screen through LiveData holders
 * that their getters create lazily: areaListLiveData carries the list being shown, and the root,
 * province and city holders each keep the list for one level. currentLevel moves from 0 to 1 to 2
 * as sub-area loads return data.
 */
package com.solrino.area.viewmodel;

import util.JsonUtils;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.domain.DomainManager;
import app.log.Logger;
import app.network2.RxTransformers;
import observer.ResponseObserver;
import util.SpUtils;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.SelectArea;
import com.valrivel.lib_base.bean.SelectAreaDomainBean;
import com.valrivel.lib_base.bus.SingleLiveEvent;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaViewModel extends BaseViewModel {

    public MutableLiveData<List<SelectArea.AreaDataBean>> provinceListLiveData;
    public MutableLiveData<List<SelectArea.AreaDataBean>> cityListLiveData;
    public MutableLiveData<SelectArea.AreaDataBean>  selectedAreaLiveData;
    public MutableLiveData<List<SelectArea.AreaDataBean>> areaListLiveData;//地区列表
    public MutableLiveData<List<SelectArea.AreaDataBean>> rootListLiveData;//根地区列表
    public MutableLiveData<Domain> domainLiveData;

    public List<SelectArea.AreaDataBean> areaCache; // 缓存的列表

    /**
     * Starts at LEVEL_PROVINCE. It changes only when loadSubAreas gets a non-empty result or when
     * setCurrentLevel is called.
     */
    public int currentLevel = 0;

    // 定义层级常量
    public static final int LEVEL_PROVINCE = 0;
    public static final int LEVEL_CITY = 1;
    public static final int LEVEL_COUNTRY = 2;

    public SingleLiveEvent<Boolean> noDataEvent;

    public SelectAreaViewModel(@NonNull Application application) {
        super(application);

        // 初始化缓存列表
        if(areaCache == null) {
            areaCache = new ArrayList<>();
        }

    }

    /**
     * Every call, including the one inside loadSubAreas, first copies the stored province list
     * into the shown list with setValue. It must therefore run on the main thread, and calling it
     * returns the screen to the stored list.
     */
    public MutableLiveData<List<SelectArea.AreaDataBean>> getProvinceList() {
        if(provinceListLiveData == null) {
            provinceListLiveData = new MutableLiveData<>();
        }
        // 将省份列表的值同步到当前地区列表
        getAreaList().setValue(provinceListLiveData.getValue());
        return provinceListLiveData;
    }

    /**
     * Same pattern for the city level: each call overwrites the shown list with the stored city
     * list.
     */
    public MutableLiveData<List<SelectArea.AreaDataBean>> getCityList() {
        if(cityListLiveData == null) {
            cityListLiveData = new MutableLiveData<>();
        }
        getAreaList().setValue(cityListLiveData.getValue());
        return cityListLiveData;
    }

    public MutableLiveData<SelectArea.AreaDataBean> getSelectedArea() {
        if(selectedAreaLiveData == null) {
            selectedAreaLiveData = new MutableLiveData<>();
        }
        return selectedAreaLiveData;
    }

    public MutableLiveData<Domain> getDomain() {
        if(domainLiveData == null) {
            domainLiveData = new MutableLiveData<>();
        }
        return domainLiveData;
    }

    public SingleLiveEvent<Boolean> getNoDataEvent() {
        noDataEvent = ensureEvent(noDataEvent);
        return noDataEvent;
    }

    public int getCurrentLevel() {
        return this.currentLevel;
    }

    /**
     * 根据不同的等级加载不同的地区名
     */
    public void loadSubAreas() {
        // A selection must be set beforehand. Without one, or when its area id is empty, a toast
        // is shown and no request is made.
        SelectArea.AreaDataBean selectAreaData = getSelectedArea().getValue();
        if (selectAreaData == null) {
            ToastUtils.showShort("\u8bf7\u6c42\u5730\u533a\u57df\u540d\u5931\u8d25");
            return;
        }

        String aereId = !TextUtils.isEmpty(selectAreaData.getAreaId()) ? selectAreaData.getAreaId() : null;
        if (aereId == null) {
            ToastUtils.showShort("\u8bf7\u6c42\u5730\u533a\u57df\u540d\u5931\u8d25");
            return;
        }

        DomainManager.getInstance().querySelectArea(aereId)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<SelectArea>() {
                    @Override
                    public void onError(ResponseThrowable throwable) {
                        Logger.log("getAreaList failed:" + throwable.getLocalMessage()+"| "+throwable.getMessage());
                        ToastUtils.showShort(throwable.getLocalMessage());
                    }

                    @Override
                    public void onSuccess(SelectArea selectArea) {
                        Logger.log("getAreaList success:");
                        // 检查返回的数据是否为空

                        if (selectArea == null || selectArea.getAreaDataBeans().size()<=0) {
                            // An empty result leaves the level and the shown list unchanged and
                            // fires the no-data event with false.
                            getNoDataEvent().postValue(false);
                            return;
                        }

                        // Example: at level 0 a non-empty result raises the level to 1 and is kept
                        // in the province holder; at level 1 it raises the level to 2 and is kept
                        // in the city holder. At level 2 neither branch runs, so the result only
                        // replaces the shown list.
                        if (currentLevel == LEVEL_PROVINCE) {
                            setCurrentLevel(LEVEL_CITY);
                            // getProvinceList first copies the old province list into the shown
                            // list synchronously. The posted values then replace it once the main
                            // thread handles them, so the new result is what ends up shown.
                            getProvinceList().postValue(selectArea.getAreaDataBeans()); // 更新省级
                        } else if (currentLevel == LEVEL_CITY) {
                            setCurrentLevel(LEVEL_COUNTRY);
                            getCityList().postValue(selectArea.getAreaDataBeans()); // 更新市级
                        }
                        // 更新当前显示的地区列表
                        getAreaList().postValue(selectArea.getAreaDataBeans());
                    }
                });
    }

    /**
     * Like the level getters, each call copies the stored root list into the shown list.
     * loadRootAreas also calls it from its success callback.
     */
    public MutableLiveData<List<SelectArea.AreaDataBean>> getRootList() {
        if(rootListLiveData == null) {
            rootListLiveData = new MutableLiveData<>();
        }
        // 将根地区列表的值同步到当前地区列表
        getAreaList().setValue(rootListLiveData.getValue());
        return rootListLiveData;
    }


    public MutableLiveData<List<SelectArea.AreaDataBean>> getAreaList() {
        if(areaListLiveData == null) {
            areaListLiveData = new MutableLiveData<>();
        }
        return areaListLiveData;
    }

    /**
     * 请求根区域的区域名
     */
    public void loadRootAreas() {
        Logger.log("queryAreaList");
        // Queries with the fixed id "0". On success the result is posted to both the shown list
        // and the root holder, and currentLevel is not changed.
        DomainManager.getInstance().querySelectArea("0")
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<SelectArea>() {
                    @Override
                    public void onError(ResponseThrowable throwable) {
                        Logger.log("getAreaList failed:" + throwable.getLocalMessage()+"| "+throwable.getMessage());
                        ToastUtils.showShort(throwable.getLocalMessage());
                    }

                    @Override
                    public void onSuccess(SelectArea selectArea) {
                        Logger.log("getAreaList success:");
                        // 更新省份数据
                        getAreaList().postValue(selectArea.getAreaDataBeans());
                        getRootList().postValue(selectArea.getAreaDataBeans());
                    }
                });
    }

    /**
     * 从服务器获取地区域名
     */
    public void queryDomain(SelectArea.AreaDataBean areaDataBean,String loginAccount) { // 接收当前地区数据
        Logger.log("queryDomain");
        // areaDataBean must be non-null, because its id is read here before any check.
        Logger.log("queryDomain areaId:" + areaDataBean.getAreaId());
        String areaId = !TextUtils.isEmpty(areaDataBean.getAreaId()) ? areaDataBean.getAreaId() : null;
        if (areaId == null) {
            ToastUtils.showShort("\u8bf7\u6c42\u5730\u533a\u57df\u540d\u5931\u8d25");
            return;
        }
        // This request sets its own schedulers: the work runs on the io scheduler and the
        // callbacks run on the main thread, which the setValue call below needs.
        DomainManager.getInstance().querySelectAreaDomain(areaId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<SelectAreaDomainBean>() {
                    @Override
                    public void onError(ResponseThrowable throwable) {
                        // Failures here are logged and, like the area loads, shown as a toast.
                        Logger.log("queryDomain failed:" + throwable.toString());
                        ToastUtils.showShort(throwable.getLocalMessage());
                    }

                    @Override
                    public void onSuccess(SelectAreaDomainBean selectAreaDomainBean) {

                        // 检查返回的数据是否为空
                        if (selectAreaDomainBean == null) {
                            ToastUtils.showShort("\u8bf7\u6c42\u5730\u533a\u57df\u540d\u5931\u8d25");
                            return;
                        }

                        // Only a code equal to the string "200" leads to a stored domain. Any
                        // other code shows the response's own message.
                        if("200".equals(selectAreaDomainBean.getCode())){
                            // 取出返回的地区域名信息
                            Domain domain = selectAreaDomainBean.getData().getDomains();

                            if (TextUtils.isEmpty(domain.getAreaId())) {
                                domain.setAreaId(areaDataBean.getAreaId());
                            }

                            domain.setAreaCode(areaDataBean.getAreaCode());
                            //设置选取的地区名
                            domain.setSelectedAreaName(areaDataBean.getAreaname());

                            //设置账号
                            domain.setLoginAccount(loginAccount);

                            // 将获取到的地区域名存入临时的本地存储中
                            SpUtils.putString("sp_domain_detail_temporary", JsonUtils.toJson(domain));

                            // 传递获取到的地区域名
                            getDomain().setValue(domain);
                        }else{
                            ToastUtils.showShort(selectAreaDomainBean.getMessage());
                        }

                    }
                });

    }

    // 设置当前地区层级
    public void setCurrentLevel(int currentLevel) {
        // Any int is stored. loadSubAreas advances only from LEVEL_PROVINCE or LEVEL_CITY, so from
        // any other value a load changes neither the level nor the per-level holders.
        this.currentLevel = currentLevel;

    }


}
