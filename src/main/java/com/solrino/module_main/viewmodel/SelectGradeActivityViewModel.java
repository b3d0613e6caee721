package com.solrino.module_main.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.solrino.module_main.bean.SelectGradeBean;
import com.solrino.module_main.bean.SelectGradeResultBean;
import com.solrino.module_main.bean.StageSwitchItem;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.BaseUserResponse;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;

import app.common.UserInfoUtils;
import app.log.Logger;
import app.network2.RxTransformers;
import app.service.UserStageManager;

import observer.ResponseObserver;

import util.JsonUtils;
import util.SpUtils;

/**
 * The grade picker's model: the grade lists of both school systems ("54" and "63") and saving the
 * picked grade to the server and on the device.
 */
public class SelectGradeActivityViewModel extends BaseViewModel {
    public MutableLiveData<SelectGradeResultBean> gradeResultEvent;
    public MutableLiveData<Boolean> saveResultEvent;

    public SelectGradeActivityViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<SelectGradeResultBean> getGradeResultEvent() {
        if (gradeResultEvent == null) {
            gradeResultEvent = new MutableLiveData<>();
        }
        return gradeResultEvent;
    }

    public MutableLiveData<Boolean> getSaveResultEvent() {
        if (saveResultEvent == null) {
            saveResultEvent = new MutableLiveData<>();
        }
        return saveResultEvent;
    }

    /**
     * Fetches the grade lists of both school systems; each one that arrives is published with its
     * eduYears code as type.
     */
    public void loadGrades() {
        loadGrades("54");
        loadGrades("63");
    }

    private void loadGrades(final String eduYears) {
        UserStageManager.getInstance()
                .getSelectGrade(eduYears)
                .subscribe(new ResponseObserver<SelectGradeBean>() {
                    @Override
                    public void onFailure(ResponseThrowable responseThrowable) {
                        Logger.error("getSelectGrade " + eduYears + " fail: " + responseThrowable.getMessage());
                    }

                    @Override
                    public void onSuccess(SelectGradeBean selectGradeBean) {
                        if (selectGradeBean == null || !"200".equals(selectGradeBean.getCode())) {
                            ToastUtils.showShort(selectGradeBean == null || TextUtils.isEmpty(selectGradeBean.getMessage())
                                    ? "" : selectGradeBean.getMessage());
                            return;
                        }
                        getGradeResultEvent().setValue(new SelectGradeResultBean(eduYears, selectGradeBean));
                    }
                });
    }

    /**
     * Sends the picked stage and grade to the server; once accepted it is kept as the user's
     * selection and true is published, otherwise false.
     */
    public void saveStageInfo(final StageSwitchItem stageSwitchItem) {
        setLoading(true);
        UserStageManager.getInstance()
                .updateStage(stageSwitchItem)
                .compose(RxTransformers.<BaseUserResponse<String>>ioToMainTransformer())
                .compose(RxTransformers.<BaseUserResponse<String>>errorResumeTransformer())
                .subscribe(new ResponseObserver<BaseUserResponse<String>>() {
                    @Override
                    public void onFailure(ResponseThrowable responseThrowable) {
                        setLoading(false);
                        Logger.error("saveStageInfo fail: " + responseThrowable.getMessage());
                        ToastUtils.showShort(TextUtils.isEmpty(responseThrowable.getMessage()) ? "" : responseThrowable.getMessage());
                        getSaveResultEvent().setValue(false);
                    }

                    @Override
                    public void onSuccess(BaseUserResponse<String> response) {
                        setLoading(false);
                        Logger.info("saveStageInfo success: " + response);
                        SpUtils.putString("sp_user_stage_selected" + UserInfoUtils.getUserName(),
                                JsonUtils.toJson(stageSwitchItem));
                        LiveBus.get("lb_key_uber_select_grade").post("");
                        getSaveResultEvent().setValue(true);
                    }
                });
    }
}
