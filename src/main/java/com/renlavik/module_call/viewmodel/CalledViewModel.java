/*
 * Drives a call screen through three lazily created LiveData fields for call status, call duration
 * and a loading flag, filled by two independent request chains. loadRtcParams fetches RTC
 * credentials for the student's school and writes them into CallConstants off the main thread.
 * loadDuration asks for a duration result and either publishes it directly or, when the server
 * answers "-", falls back to requestDuration, which fetches a full DurationBean. Both duration
 * paths observe on the Android main thread, as MutableLiveData.setValue requires.
 */
package com.renlavik.module_call.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import api.CallApi;

import okhttp3.ResponseBody;

import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.blankj.utilcode.util.ToastUtils;
import com.renlavik.module_call.bean.DurationBean;
import com.renlavik.module_call.bean.RTCParamsBean;

import app.common.UserInfoUtils;

import yk.CallConstants;

import app.log.Logger;

import observer.ResponseObserver;

import org.json.JSONObject;

import util.SpUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * Holds call status, duration and loading state. It also copies RTC parameters from the server
 * into static CallConstants fields.
 */
public class CalledViewModel extends BaseViewModel {
    public CalledViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    public MutableLiveData<DurationBean> duration;
    public MutableLiveData<Integer> callStatus;
    public MutableLiveData<Boolean> loading;

    /**
     * Starts at -1, so observers get a value before any real status is set.
     */
    public MutableLiveData<Integer> getCallStatus() {
        if (callStatus == null) {
            callStatus = new MutableLiveData<>();
            callStatus.setValue(-1);
        }
        return callStatus;
    }

    public MutableLiveData<DurationBean> getDuration() {
        if (duration == null) {
            duration = new MutableLiveData<>();
        }
        return duration;
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }
        return loading;
    }

    /**
     * 初始化
     */
    private void init() {

    }

    public void loadRtcParams(){
         // Without student detail no request is made, and CallConstants keeps whatever values it
         // already had.
         if(UserInfoUtils.getStudentDetail() !=null){
             // The callbacks run on the io scheduler rather than the main thread. They write only
             // static CallConstants fields, never LiveData.
             CallApi.getInstance().getRtcParams(UserInfoUtils.getStudentDetail().getSchoolId(), CallConstants.DEFAULT_TYPE).subscribeOn(Schedulers.io())
                     .observeOn(Schedulers.io())
                     .subscribe(new ResponseObserver<RTCParamsBean>() {
                         @Override
                         public void onFailure(ResponseThrowable throwable) {
                             Logger.error("getVideoDuration failed: " + throwable.getMessage());
                         }

                         @Override
                         public void onResult(RTCParamsBean rtcParamsBean) {
                             // The stored values change only when the code is zero and the message
                             // is exactly "success". Otherwise they stay as they were.
                             if(rtcParamsBean.getCode() == 0 && "success".equals(rtcParamsBean.getMessage())){
                                 if(rtcParamsBean.getData() == null){
                                     return;
                                 }
                                 Logger.info("getVideoDuration onSucess: "+rtcParamsBean.getData().getSdkappid());
                                 CallConstants.userSig = rtcParamsBean.getData().getSig();
                                 CallConstants.sdkAppId = rtcParamsBean.getData().getSdkappid();
                                 CallConstants.secretKey = rtcParamsBean.getData().getSecretkey();
                             }
                         }

                         @Override
                         public void onError(Throwable e) {
                             // The base handling runs first, and this extra log line follows it.
                             super.onError(e);
                             Logger.error("getVideoDuration error: " + e.getMessage());
                         }
                     });
         }
    }

    public void loadDuration(String remoteUserId) {
        // remoteUserId is used only for this first request. The fallback takes a different id from
        // preferences.
        CallApi.getInstance().getDurationResult(remoteUserId).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        // A failure is logged and shown as a long toast, and duration is left
                        // untouched.
                        Logger.error("failure: " + throwable.getLocalMessage() + ": " + throwable.getMessage());
                        ToastUtils.showLong(throwable.getLocalMessage());
                    }

                    @Override
                    public void onResult(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // An empty or missing "data" string ends here with no LiveData update,
                            // since optString returns an empty string when the key is absent.
                            if (!TextUtils.isEmpty(jsonObject.optString("data"))) {
                                if (TextUtils.equals("-", jsonObject.optString("data"))) {
                                    // The value passed on is the string saved in SpUtils under
                                    // DURATION_KEY, which defaults to "" when nothing was saved.
                                    // It is not the remoteUserId given to loadDuration.
                                    requestDuration(SpUtils.getString(CallConstants.DURATION_KEY, ""));
                                } else {
                                    // Any other value must parse as an int, for example "120"
                                    // becomes new DurationBean(120). A non-numeric value throws,
                                    // the catch below handles it, and duration stays unchanged.
                                    getDuration().setValue(new DurationBean(Integer.parseInt(jsonObject.optString("data"))));
                                }
                            }
                        } catch (Exception ignored) {
                            // Errors from reading the body or parsing the JSON are only printed,
                            // so observers see no change and get no error event.
                            ignored.printStackTrace();
                        }
                    }
                });
    }

    private void requestDuration(String remoteUserId) {
        CallApi.getInstance().getDuration(remoteUserId).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.error("failure: " + throwable.getLocalMessage() + ": " + throwable.getMessage());
                        ToastUtils.showLong(throwable.getLocalMessage());
                    }

                    @Override
                    public void onResult(ResponseBody responseBody) {
                        // A null body skips parsing entirely, with no toast or log.
                        if (responseBody != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                JSONObject data = jsonObject.optJSONObject("data");
                                // Only an object under "data" is used. A missing key or a
                                // non-object value gives null and leaves duration unchanged.
                                if (data != null) {
                                    // The object is turned back into text so JSON.parseObject can
                                    // map it onto DurationBean.
                                    String duration = data.toString();
                                    getDuration().setValue(com.alibaba.fastjson.JSON.parseObject(duration, DurationBean.class));
                                }
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                    }
                });
    }
}
